/*
 * Tests File: size and digest after setting bytes or writing through its output stream, repeated
 * reads, equality of files with the same bytes, Java serialization of name and bytes, and the
 * actions FileAccess accepts.
 */
package instore.content;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.junit.Test;

public class FileTest {

    /**
     * The getDigest result expected for the five UTF-8 bytes of hello.
     */
    private static final String HELLO_MD5 = "5d41402abc4b2a76b9719d911017c592";

    @Test
    public void keepsBytesSizeAndDigest() throws Exception {
        File file = new File();
        file.setBytes(new ByteArrayInputStream("hello".getBytes("UTF-8")));
        assertEquals(5, file.getSize());
        assertEquals(HELLO_MD5, file.getDigest());
        assertEquals("hello", new String(file.getBytes().readAllBytes(), "UTF-8"));
        // A second read gives the same content, so each getBytes call returns a stream from the
        // start.
        assertEquals("hello", new String(file.getBytes().readAllBytes(), "UTF-8"));

        File written = new File();
        OutputStream out = written.getBytesOutputStream();
        out.write("hello".getBytes("UTF-8"));
        // Size and digest are checked only after the stream is closed.
        out.close();
        assertEquals(5, written.getSize());
        assertEquals(HELLO_MD5, written.getDigest());
        assertEquals("hello", new String(written.getBytes().readAllBytes(), "UTF-8"));

        File sharing = new File();
        sharing.setBytes(file.getBytesNoDigest());
        // A file given the first file's bytes counts as equal to it, so the set keeps one.
        assertEquals(1, new java.util.HashSet<>(java.util.Arrays.asList(file, sharing)).size());
    }

    @Test
    public void serializesItsBytes() throws Exception {
        File file = new File();
        file.setName("note.txt");
        // Bytes are set without a digest, yet the copy reports the MD5 of abc at the end.
        file.setBytesNoDigest(new ByteArrayInputStream("abc".getBytes("UTF-8")));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(buffer)) {
            out.writeObject(file);
        }
        File copy = (File) new ObjectInputStream(new ByteArrayInputStream(buffer.toByteArray())).readObject();
        assertEquals("note.txt", copy.getName());
        assertEquals("abc", new String(copy.getBytes().readAllBytes(), "UTF-8"));
        // After getBytes has been read to the end, getBytesNoDigest gives a stream whose read
        // returns -1.
        assertEquals(-1, copy.getBytesNoDigest().read());
        assertEquals(File.toHex(java.security.MessageDigest.getInstance("MD5").digest("abc".getBytes("UTF-8"))), copy.getDigest());
    }

    @Test
    public void fileAccessTakesOnlyKnownActions() {
        FileRepository.FileAccess access = new FileRepository.FileAccess("bob", "write");
        assertEquals("bob", access.getWho());
        assertEquals("write", access.getWhat());
        try {
            // The action check is case-sensitive: READ is refused with IllegalArgumentException.
            new FileRepository.FileAccess("bob", "READ");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
