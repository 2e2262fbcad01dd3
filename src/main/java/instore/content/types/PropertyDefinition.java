/*
 * Describes one property of a content type: its input type name, value type, default value, and
 * flags for read-only, multi-valued and internationalized. The value type is stored as the enum
 * constant's name and turned back into a Value.Type on read. Each of the three flag getters
 * reports false when its property reads as null.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.Value;
import instore.content.ValueFactory;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

/**
 * 
 * <b>Definition:</b> PropertyDefinition.
 * 
 */
public class PropertyDefinition extends Properties {

	public static final String CTYPE = "PropertyDefinition";
	public static final NodeTypeName TYPE_NAME = new NodeTypeName(
			CTYPE);
	
	public static final PropertyName P_INPUT  = new PropertyName("input");
	public static final PropertyName P_TYPE   = new PropertyName("type");
	public static final PropertyName P_READONLY = new PropertyName("readonly");
	public static final PropertyName P_MULTIVALUED = new PropertyName("multivalued");
	public static final PropertyName P_INTERNATIONALIZED = new PropertyName("internationalized");
	public static final PropertyName P_DEFAULTVALUE = new PropertyName("defaultValue");
	
	public PropertyDefinition(Node node, PropertyMap properties,
			ValueFactory factories) {
		super(node, properties, factories);
	}

	public NodeTypeName getInput() {
		// The stored string is parsed with NodeTypeName.fromString on each call; the type name
		// itself is not stored.
		String input = readFirst(P_INPUT);
		return NodeTypeName.fromString(input);
	}

	public void setInput(String input) {
		write(P_INPUT, input);
	}
	
	public Value.Type getType() {
		String type = readFirst(P_TYPE);
		// Value.Type.valueOf needs the exact constant name that setType writes; any other non-null
		// stored string makes it throw IllegalArgumentException.
		return type != null ? Value.Type.valueOf(type) : null;
	}

	public void setType(Value.Type type) {
		write(P_TYPE, (type != null) ? type.name() : null);
	}

	public boolean isReadonly() {
		Boolean b = readFirst( P_READONLY );
		return ( b == null ) ? false : b;
	}
	
	/**
	 * The parameter is a Boolean, so null can be passed; isReadonly maps a null read to false, as
	 * do the other two flag getters.
	 */
	public void setReadonly(Boolean readonly) {
		write(P_READONLY, readonly);
	}
	
	public boolean isMultivalued() {
		Boolean b = readFirst( P_MULTIVALUED );
		return ( b == null ) ? false : b;
	}
	
	public void setMultivalued(Boolean multivalued) {
		write(P_MULTIVALUED, multivalued);
	}
	
	public boolean isInternationalized() {
		Boolean b = readFirst( P_INTERNATIONALIZED );
		return ( b == null ) ? false : b;
	}
	
	public void setInternationalized(Boolean internationalized) {
		write(P_INTERNATIONALIZED, internationalized);
	}
	
	public String getDefaultValue() {
		return readFirst( P_DEFAULTVALUE );
	}
	
	public void setDefaultValue(String defaultValue) {
		write(P_DEFAULTVALUE, defaultValue);
	}
	
}
