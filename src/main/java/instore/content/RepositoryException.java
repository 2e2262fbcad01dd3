package instore.content;

/**
 * Base of the repository's failures. Unchecked, so actions and bundles can let it pass without a
 * throws clause.
 */
public class RepositoryException extends RuntimeException {

    /**
     * Leaves both message and cause null.
     */
    public RepositoryException() {
    }

    public RepositoryException(Throwable cause) {
        super(cause);
    }

    public RepositoryException(String message) {
        super(message);
    }

    public RepositoryException(String message, Throwable cause) {
        super(message, cause);
    }

}
