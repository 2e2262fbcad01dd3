package instore.content;

import java.io.InputStream;

/**
 * File repository
 */
public interface FileRepository {

    /** Key for obtaining the default FileRepository */
    public static final String DEFAULT_FILE_REPOSITORY = "default.file.repository";
    
    /**
     * Create a new file and set permissions
     * 
     * @param content bytes
     * @param name
     * @param type
     * @param size
     * @param access optional access
     * @return file handle
     */
    FileHandle create(InputStream content, String name, String type, long size, FileAccess... access);
    
    /**
     * Get file input stream
     * 
     * @param file
     * @return input stream
     * @throws SecurityException 
     */
    InputStream get(FileHandle file) throws SecurityException;

    /**
     * Delete a previously created file
     * 
     * @param file
     * @return deletion successful
     * @throws IllegalStateException
     */
    boolean delete(FileHandle file) throws IllegalStateException;
    
    /**
     * Grant access to a file
     * 
     * @param file
     * @param access
     */
    void grant(FileHandle file, FileAccess... access);

    /**
     * Revoke access to a file
     * 
     * @param file
     * @param access
     */
    void revoke(FileHandle file, FileAccess... access);
    
    /**
     * Get the URI resolver
     * 
     * @return resolver
     */
    URIResolver getUriResolver();

    /**
     * File access descriptor
     */
    public static class FileAccess {
        /** Access file extension */
        public static final String EXTENSION = ".access";

        /** File action */
        FileAction what;

        /** Who the access applies to */
        String who;

        /**
         * Construct a file access descriptor
         * 
         * @param who
         * @param what
         */
        public FileAccess(String who, String what) {
            this.who = who;
            // valueOf throws IllegalArgumentException unless the text exactly matches "read" or
            // "write". Case matters, so "READ" is rejected.
            this.what = FileAction.valueOf(what);
        }

        public String getWho() {
            return who;
        }

        public String getWhat() {
            // This returns the enum constant's name, the same text that was accepted by the
            // constructor.
            return what.toString();
        }
    }

    /**
     * File actions
     */
    public enum FileAction {
        read,
        write
    }
}
