package instore.content;

import java.net.URI;

/**
 * File handle
 */
public interface FileHandle {

    /**
     * Get the file name.
     * 
     * @return file name
     */
    String getName();
    
    /**
     * Get the mime type
     */
    String getMimeType();
    
    /**
     * Get the file size (expressed in bytes).
     * 
     * @return file size
     */
    long getSize();

    /**
     * Get the URI that represents the handle.
     * 
     * @return uri
     */
    URI getUri();

    /**
     * Get the backend file version.
     * 
     * @return String
     */
	String getVersion();

}
