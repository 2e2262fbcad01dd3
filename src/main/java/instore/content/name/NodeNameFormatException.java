/*
 * Unchecked exception that keeps the rejected text for getString and the message; NodeName passes
 * the literal "null" when it is given null.
 */
package instore.content.name;

public class NodeNameFormatException extends IllegalArgumentException {

    private final String string;

    public NodeNameFormatException(final String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    @Override
    public String getMessage() {
        return String.format("%s is not a valid node name", string);
    }

}
