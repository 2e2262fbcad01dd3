/*
 * Typed view of a node's audit properties under the Audit type, whose property names cover
 * identity, tree place, types, and creation and modification records. Only primaryType has an
 * instance getter. The other properties are reached through static builders, each of which pairs a
 * query alias with the Audit type name and one property and returns a new
 * PropertyQueryElementBuilder for use in node queries.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.query.Condition;
import instore.content.query.PropertyCondition;
import instore.content.query.PropertyQueryElementBuilder;
import instore.content.values.ReferenceValueElement;

@instore.content.annotations.ContentType(name = AuditProperties.CTYPE)
public class AuditProperties extends Properties {

	public static final String CTYPE = "Audit";

	public static final NodeTypeName TYPE_NAME = new NodeTypeName(CTYPE);

	public static final PropertyName P_ID = new PropertyName("id");

	public static final PropertyName P_NAME = new PropertyName("name");

	public static final PropertyName P_PATH = new PropertyName("path");

	public static final PropertyName P_PARENT = new PropertyName("parent");

	public static final PropertyName P_PRIMARY_TYPE = new PropertyName("primaryType");

	public static final PropertyName P_SECONDARY_TYPES = new PropertyName("secondaryTypes");

	/** Indicates the relative position in the tree in deeper first search */
	public static final PropertyName P_TREE_NUMBER = new PropertyName("treeNumber");

	/**
	 * The stored names differ in case: creationID ends in a capital ID while modificationId does
	 * not, so any query or write must use each name exactly.
	 */
	public static final PropertyName P_CREATION_ID = new PropertyName("creationID");

	public static final PropertyName P_CREATION_DATE = new PropertyName("creationDate");

	public static final PropertyName P_MODIFICATION_ID = new PropertyName("modificationId");

	public static final PropertyName P_MODIFICATION_DATE = new PropertyName("modificationDate");

	/**
	 *
	 * @param node
	 *            Node
	 * @param properties
	 *            PropertyMap
	 * @param factory
	 *            ValueFactory
	 */
	public AuditProperties(Node node, PropertyMap properties, ValueFactory factory) {
		super(node, properties, factory);
	}

	/**
	 * Gets the primaryType and refers to the node type.
	 *
	 * @return Node
	 */
	public Node getPrimaryType() {
		return readFirst(P_PRIMARY_TYPE);
	}

	/**
	 *
	 * @param alias
	 *            String
	 * @param node
	 *            Node
	 * @return Condition
	 */
	@Deprecated
	public static Condition parentCondition(String alias, Node node) {
		// Builds an equality condition that matches rows whose parent reference is the given node.
		return new PropertyCondition(alias, TYPE_NAME, P_PARENT, "=", new ReferenceValueElement(node));
	}

	/**
	 * Builds a PropertyQueryElementBuilder referring to the 'name' field
	 *
	 * @param alias
	 * @return PropertyQueryElementBuilder
	 */
	public final static PropertyQueryElementBuilder name(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_NAME);
	}

	public final static PropertyQueryElementBuilder primaryType(String alias) {
		// Unlike the other builders here, primaryType and secondaryTypes pass an extra true
		// argument to the builder.
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_PRIMARY_TYPE, true);
	}

	public final static PropertyQueryElementBuilder secondaryTypes(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_SECONDARY_TYPES, true);
	}

	public final static PropertyQueryElementBuilder path(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_PATH);
	}

	public final static PropertyQueryElementBuilder parent(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_PARENT);
	}

	/**
	 * Named position because it refers to treeNumber, the depth-first tree position.
	 */
	public static PropertyQueryElementBuilder position(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_TREE_NUMBER);
	}

	/**
	 * Only the two date properties have builders; the creation and modification ID properties have
	 * none.
	 */
	public static PropertyQueryElementBuilder creationDate(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_CREATION_DATE);
	}

	public static PropertyQueryElementBuilder modificationDate(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_MODIFICATION_DATE);
	}

}
