/*
 * Typed view over a node's properties for the BlockRule content type. It holds one reference to
 * another node under layoutData, read as the first stored value and written through the inherited
 * Properties helpers.
 */
package instore.content.rendering;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.annotations.ContentType;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

@ContentType(name = BlockRule.CTYPE)
public class BlockRule extends Properties {

	public static final String CTYPE = "BlockRule";
	public static final NodeTypeName TYPE_NAME = new NodeTypeName(CTYPE);

	public static final PropertyName P_LAYOUT_DATA = new PropertyName("layoutData");

	public BlockRule(Node node, PropertyMap properties, ValueFactory factory) {
		super(node, properties, factory);
	}

	public Node getLayoutData() {
		return readFirst(P_LAYOUT_DATA);
	}

	/**
	 * Writes the given node under layoutData.
	 */
	public void setLayoutData(Node target) {
		write(P_LAYOUT_DATA, target);
	}
}
