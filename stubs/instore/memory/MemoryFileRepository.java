/*
 * Stand-in for the content repository's file store: keeps each file's bytes in memory under a
 * URI. Access descriptors are not kept; the members the library does not call throw
 * UnsupportedOperationException.
 */
package instore.memory;

import com.google.inject.Singleton;

import instore.content.File;
import instore.content.FileHandle;
import instore.content.FileRepository;
import instore.content.URIResolver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

@Singleton
public class MemoryFileRepository implements FileRepository {

    private final Map<URI, byte[]> files = new HashMap<URI, byte[]>();

    /**
     * The handle's version is the MD5 digest of the bytes, as File computes it.
     */
    @Override
    public FileHandle create(InputStream content, String name, String type, long size, FileAccess... access) {
        try {
            byte[] bytes = content.readAllBytes();
            URI uri = URI.create("memory:/files/" + (files.size() + 1));
            files.put(uri, bytes);
            return new Handle(name, type, bytes.length, uri, File.toHex(MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError("MD5");
        }
    }

    @Override
    public InputStream get(FileHandle file) {
        return new ByteArrayInputStream(files.get(file.getUri()));
    }

    @Override
    public boolean delete(FileHandle file) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void grant(FileHandle file, FileAccess... access) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void revoke(FileHandle file, FileAccess... access) {
        throw new UnsupportedOperationException();
    }

    @Override
    public URIResolver getUriResolver() {
        throw new UnsupportedOperationException();
    }

    private static class Handle implements FileHandle {
        private final String name;
        private final String mimeType;
        private final long size;
        private final URI uri;
        private final String version;

        Handle(String name, String mimeType, long size, URI uri, String version) {
            this.name = name;
            this.mimeType = mimeType;
            this.size = size;
            this.uri = uri;
            this.version = version;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getMimeType() {
            return mimeType;
        }

        @Override
        public long getSize() {
            return size;
        }

        @Override
        public URI getUri() {
            return uri;
        }

        @Override
        public String getVersion() {
            return version;
        }
    }
}
