/*
 * Thrown by NodeTypeName when text is a valid node name but contains a separator; only the message
 * wording differs.
 */
package instore.content.name;

public class NodeTypeNameFormatException extends NodeNameFormatException {

    public NodeTypeNameFormatException(String string) {
        super(string);
    }

    @Override
    public String getMessage() {
        return String.format("%s is not a valid node type name.", getString());
    }

}// class NodeTypeNameFormatException
