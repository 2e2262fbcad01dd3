/*
 * Typed view of the ContentType type, naming a builtin property and a driverClass property. Static
 * builders let queries refer to either property by alias; the class itself has no getters or
 * setters.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.query.PropertyQueryElementBuilder;

public class ContentType extends Properties {

	public static final String CTYPE = "ContentType";
	public static final PropertyName P_BUILTIN = new PropertyName("builtin");
	public static final PropertyName P_DRIVER_CLASS = new PropertyName("driverClass");

	public static final NodeTypeName TYPE_NAME = new NodeTypeName(CTYPE);

	/**
	 *
	 * @param node
	 *            Node
	 * @param properties
	 *            PropertyMap
	 * @param factory
	 *            ValueFactory
	 */
	public ContentType(Node node, PropertyMap properties, ValueFactory factory) {
		super(node, properties, factory);
	}

	/**
	 *
	 * @param alias
	 *            String
	 * @return PropertyQueryElementBuilder
	 */
	public static PropertyQueryElementBuilder builtin(String alias) {
		// Each call returns a new builder tied to the given alias, the ContentType type name and
		// builtin; driverClass works the same way for its own property.
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_BUILTIN);
	}

	public static PropertyQueryElementBuilder driverClass(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_DRIVER_CLASS);
	}

}
