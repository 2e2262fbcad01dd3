/*
 * Wraps a node whose single targetNode property refers to another node. It offers typed get and
 * set access to that reference and a query builder that filters NodeLink nodes on it by alias.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.annotations.ContentType;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.query.PropertyQueryElementBuilder;

/**
 * <b>Definition:</b> Simple link.
 */
@ContentType(name = "NodeLink", builtin = true)
public class NodeLink extends Properties {
	public static final String CTYPE = "NodeLink";
	public static final NodeTypeName TYPE_NAME = NodeTypeName
			.fromString(CTYPE);
	public static final PropertyName P_TARGET_NODE = PropertyName
			.fromString("targetNode");

	public NodeLink(Node node, PropertyMap properties,
			ValueFactory factory) {
		super(node, properties, factory);
	}
	
	public Node getTargetNode() {
		return readFirst(P_TARGET_NODE);
	}

	public void setTargetNode(Node target) {
		write(P_TARGET_NODE, target);
	}

	/**
	 * The alias names the NodeLink node in the query; the builder targets its targetNode property.
	 */
	public static PropertyQueryElementBuilder targetNode(String alias) {
		return new PropertyQueryElementBuilder(alias,
				TYPE_NAME, P_TARGET_NODE);
	}
}
