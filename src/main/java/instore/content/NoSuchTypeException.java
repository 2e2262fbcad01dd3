package instore.content;

import instore.content.name.NodeTypeName;

/**
 * Requested a named type that does not exist
 */
public class NoSuchTypeException extends RepositoryException {
    /** Unknown node type name */
    private final NodeTypeName typeName;

    /**
     * Construct the exception
     * @param typeName unknown type name
     */
    public NoSuchTypeException(NodeTypeName typeName) {
        this.typeName = typeName;
    }

    /**
     * The unknown type name
     * @return unknown type
     */
    public NodeTypeName getTypeName() {
        return typeName;
    }

    @Override
    public String getMessage() {
        // A null type name prints as "null".
        return String.format("Content type %s does not exist", typeName);
    }
}
