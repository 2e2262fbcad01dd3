/*
 * Unchecked exception that keeps the rejected path text, returned by getString and built into the
 * message.
 */
package instore.content.name;

public class NodePathFormatException extends IllegalArgumentException {

    private final String string;

    public NodePathFormatException(final String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    @Override
    public String getMessage() {
        return String.format("%s is not a valid path", string);
    }
}
