package instore.content;

import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

/**
 * Attempt to address a non-existent property
 */
public class NoSuchPropertyException extends RuntimeException {
    /**
     * Node type that the property was sought on
     */
    private final NodeTypeName typeName;

    /**
     * Property name
     */
    private final PropertyName propertyName;

    /**
     * Construct an exception
     * @param typeName type the property was sought on
     * @param propertyName property name
     */
    public NoSuchPropertyException(NodeTypeName typeName, PropertyName propertyName) {
        // Both fields may be null; getMessage still formats them.
        this.typeName = typeName;
        this.propertyName = propertyName;
    }

    /**
     * Get the node type name
     * @return the requested type
     */
    public NodeTypeName getTypeName() {
        return typeName;
    }

    /**
     * Property name
     * @return property name
     */
    public PropertyName getPropertyName() {
        return propertyName;
    }

    @Override
    public String getMessage() {
        // Both names are formatted through their toString, and a null name prints as "null".
        return String.format("Property %s not found in type %s", propertyName, typeName);
    }
}
