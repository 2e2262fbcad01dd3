package instore.content;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File
 */
public class File implements Serializable {
	private static final long serialVersionUID = 8637653220227661274L;

    /** Hex string used to generate the digest */
    private static final String HEXES = "0123456789abcdef";

    /** File name */
    private String name;
	
    /** Mime type */
    private String mimeType;
	
    /** Size */
    private long size;

    /** Digest */
    private String digest;
    
    /** Bytes */
    private SerializableInputStream stream;
    
    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

    /**
     * Get input stream
     * 
     * @return input stream
     */
    public InputStream getBytes() {
        return stream != null ? stream.get() : new ByteArrayInputStream(new byte[0]);
    }
    
    /**
     * Set input stream, this will reset size and digest
     * 
     * @param bytes
     */
    public void setBytes(InputStream bytes) {
        // A stream that is already serializable is reused, so two Files set from it share the same
        // buffered bytes.
        if (bytes instanceof SerializableInputStream)
            this.stream = (SerializableInputStream) bytes;
        else
            this.stream = new SerializableInputStream(this, bytes);
        // Set the size and digest
        try {
            // Computing the size reads the whole source into memory. This has to happen before the
            // digest, which hashes the same buffered bytes.
            setSize(stream.getSize());
            setDigest(stream.getDigest("MD5"));
        } catch (IOException ioe) {
            // Size and digest are left unchanged
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm of every Java platform, so its absence is treated as
            // impossible.
            throw new AssertionError("MD5");
        }
    }
    
    /**
     * Set input stream
     * 
     * @param stream
     */
    public void setBytesNoDigest(InputStream stream) {
        // The source is wrapped without reading it. Size and digest stay as they were until
        // something loads the bytes.
        if (stream instanceof SerializableInputStream)
            this.stream = SerializableInputStream.class.cast(stream);
        else
            this.stream = new SerializableInputStream(this, stream);
    }

    /**
     * Get bytes without computing the digest
     * 
     * @return bytes
     */
    public InputStream getBytesNoDigest() {
        return stream;
    }
    
    public String getDigest() {
    	 // The digest is computed lazily on first request. A read failure leaves it null, and the
    	 // next call tries again.
    	 if (digest == null && stream != null) {
             try {
                 digest = stream.getDigest("MD5");
             } catch (Exception e) {
                 // Ignore but return null
             }
         }
    	return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

    /**
     * Get bytes output stream
     * 
     * @return bytes output stream
     */
    public OutputStream getBytesOutputStream() {
        // This replaces any existing content. Closing the returned stream captures the written
        // bytes and updates this file's digest and size.
        stream = new SerializableInputStream(this);
        return stream.bos;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof File))
            return false;
        if (other == this)
            return true;
        File that = (File) other;
        return (stream == null && that.stream == null)
            || (stream != null && stream.equals(that.stream));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return stream != null ? stream.hashCode() : 0;
    }
    

    /**
     * Serialization safe bytes
     */
    static class SerializableInputStream extends InputStream implements Serializable {
        private File file;
        private static final long serialVersionUID = 1L;
        
        /** Source */
        private transient InputStream source = null;
        
        /** Access bytes output stream */
        private transient ByteArrayOutputStream bos = new ByteArrayOutputStream() {
            @Override public void close() throws IOException {
                // The bytes must be captured before the digest is computed. Otherwise getDigest
                // would try to load from a missing source.
                bytes = toByteArray();
                try {
                    file.setDigest(getDigest("MD5"));
                    file.setSize(getSize());
                } catch (NoSuchAlgorithmException nsae) {
                    throw new AssertionError("MD5");
                }
            }
        };

        /** Bytes */
        private byte[] bytes;
        
        /**
         * Construct an empty byte array input stream
         */
        SerializableInputStream() {
            
        }

        /**
         * Construct a byte array input stream
         * 
         * @param f
         */
        SerializableInputStream(File f) {
            this.file = f;
        }

        /**
         * Construct a byte array input stream
         * 
         * @param f
         * @param source
         */
        SerializableInputStream(File f, InputStream source) {
            this.file = f;
            this.source = source;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int read() throws IOException {
            // Without a source (deserialized, or written through the output stream) the bytes are
            // only in the buffer, which get() hands out; this stream is then at its end.
            if (source == null)
                return -1;
            int b = source.read();
            // Every byte read is also copied into the buffer, so consuming the stream leaves the
            // content available afterwards.
            if (b != -1)
                bos.write(b);
            else {
                bytes = bos.toByteArray();
                // End of stream
                source.close();
            }
            return b;
        }
        
        /**
         * Get underlying input stream
         * 
         * @return input stream
         */
        public InputStream get() {
            // Once fully buffered, each call returns an independent stream over the same bytes.
            // Before that, callers read this stream directly, and reading it fills the buffer.
            if (bytes == null)
                return this;
            else
                return new ByteArrayInputStream(bytes);
        }
        
        /**
         * Get byte array size
         * 
         * @return length
         * @throws IOException
         */
        public int getSize() throws IOException {
            if (bytes == null)
                load();
            return bytes.length;
        }
        
        /**
         * Get message digest
         * 
         * @param algorithm
         * @return hex digest
         * @throws IOException
         * @throws NoSuchAlgorithmException
         */
        public String getDigest(String algorithm) throws IOException, NoSuchAlgorithmException {
            if (bytes == null)
                load();
            final MessageDigest digester = MessageDigest.getInstance(algorithm);
            digester.update(bytes);
            return toHex(digester.digest());
        }
        
        /**
         * Load full byte array
         * 
         * @throws IOException
         */
        private void load() throws IOException {
            // Reads to the end of the source only for the side effect of buffering every byte.
            for (int b = read(); b != -1; b = read())
                ;
        }

        /**
         * {@inheritDoc}
         */
        private void writeObject(java.io.ObjectOutputStream out) throws IOException {
            // All bytes must be buffered before default serialization, because the source is
            // transient and would not be written.
            if (bytes == null)
                load();
            out.defaultWriteObject();
        }

        
        /**
         * {@inheritDoc}
         */
        private void readObject(java.io.ObjectInputStream in) throws IOException,
                ClassNotFoundException {
            // The buffer is transient and would be null after deserialization, so a fresh one is
            // created.
            bos = new ByteArrayOutputStream();
            in.defaultReadObject();
        }
    }
    
    /**
     * Byte array to hex
     * 
     * @param raw
     * @return hex string
     */
    public static String toHex(byte[] raw) {
        final StringBuilder hex = new StringBuilder(2 * raw.length);
        for (byte b : raw)
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        return hex.toString();
    }
}
