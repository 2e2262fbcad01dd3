/*
 * Typed view for the FieldLink type, holding one node reference under targetField. The reference
 * is read as the first stored value, written through the Properties helpers, and exposed to
 * queries through a static builder.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.query.PropertyQueryElementBuilder;

@instore.content.annotations.ContentType(name = FieldLink.CTYPE)
public class FieldLink extends Properties {

	public static final String CTYPE = "FieldLink";
	public static final NodeTypeName TYPE_NAME = NodeTypeName.fromString(CTYPE);

	public static final PropertyName P_TARGET_FIELD = PropertyName.fromString("targetField");

	public FieldLink(Node node, PropertyMap properties, ValueFactory factory) {
		super(node, properties, factory);
	}

	public Node getTargetField() {
		return readFirst(P_TARGET_FIELD);
	}

	public void setTargetField(Node target) {
		write(P_TARGET_FIELD, target);
	}

	/**
	 * Builds a PropertyQueryElementBuilder referring to the 'targetField' field
	 *
	 * @param alias
	 * @return PropertyQueryElementBuilder
	 */
	public static PropertyQueryElementBuilder targetField(String alias) {
		// Returns a new builder that pairs the alias with the FieldLink type name and targetField,
		// for conditions on which field a link targets.
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_TARGET_FIELD);
	}

}
