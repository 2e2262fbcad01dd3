package instore.content;

/**
 * Provides access to a delegated content repository.
 *
 */

public interface Provider<T> {

    /**
     * Retrieve a direct reference to a delegated Content repository, allowing access to
     * the internal members and functionality configured for the repository associated with
     * this Provider.
     * 
     * @return A reference to a delegated Content repository.
     */
    public T get();

    /**
     * When an operation is complete, the close() method is needed to indicate any underlying
     * implementations to cleanup and/or release any retained references.
     * 
     */
    public void close();

}
