/*
 * Caches localized message labels for the children of a bundle node and creates missing message
 * nodes on demand. loadMessages queries for nodes whose Display active flag is true and maps each
 * node's name to its Display label in the bundle's locale. getMessage answers from that map, falls
 * back to the child nodes, and writes the given default wherever a message or its label is absent.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.annotations.ContentType;
import instore.content.name.NodeName;
import instore.content.name.NodeTypeName;
import instore.content.query.NodeQuery;
import instore.content.query.NodeResults;
import instore.content.query.PropertyCondition;
import instore.content.values.BooleanValueElement;

import java.util.HashMap;
import java.util.Locale;

/**
 * <b>Definition:</b> MessageBundle.
 */
@ContentType(name = "MessageBundle", builtin=true)
public class MessageBundle extends Properties {

	public static final String CTYPE = "MessageBundle";

	/** The name of this content type. */
	public static final NodeTypeName TYPE_NAME = NodeTypeName
			.fromString(CTYPE);

	private static final String ALIAS = "n";

	private HashMap<String, String> messagesMap = new HashMap<String, String>();

	public MessageBundle(Node node, PropertyMap properties,
			ValueFactory factory) {
		super(node, properties, factory);
	}

	public void loadMessages() {
		NodeQuery query = node.createQuery(ALIAS);
		 query.addCondition(new PropertyCondition(ALIAS,
		 Display.TYPE_NAME, Display.P_ACTIVE, "=" , new BooleanValueElement(true)));
		NodeResults<Node> results = query.executeNodes();
		Locale locale = properties.getLocale();
		for (Node n : results.getRows(0, results.getRowCount())) {
			messagesMap.put(n.getName().toString(), n.getProperties(
					Display.class, locale).getLabel());
		}
	}

	public String getMessage(String key, String defValue) {
		Locale locale = properties.getLocale();
		// With no cache entry and no child of that name, a new Message child is created with the
		// default as its active label, and the default is cached and returned.
		if (!messagesMap.containsKey(key) && node.getNode(key) == null) {
			Node newNode = node.createNode(NodeName.fromString(key), NodeTypeName.fromString("Message"), new NodeTypeName[0]);
			newNode.getProperties(Display.class, locale).setLabel(defValue);
			newNode.getProperties(Display.class, locale).setActive(true);
			messagesMap.put(key, defValue);
			return defValue;
		} else {
			// A child that exists but is not cached, and whose Display properties report
			// isActiveSet as false, yields the default without caching anything, so this check
			// repeats on every call.
			if (!messagesMap.containsKey(key) && !node.getNode(key).getProperties(
					Display.class, locale).isActiveSet()) {
				return defValue;
			} else {
				// An uncached active node was added since loading; its label is cached first.
				if (!messagesMap.containsKey(key)) {
					messagesMap.put(key, node.getNode(key).getProperties(Display.class, locale).getLabel());
				}
				// A cached null label is replaced by the default, both on the node and in the
				// cache, so later calls get the default straight from the map.
				if (messagesMap.get(key) == null) {
					node.getNode(key).getProperties(Display.class, locale).setLabel(
							defValue);
					messagesMap.put(key, defValue);
					return defValue;
				} else {
					return messagesMap.get(key);
				}
			}
		}
	}
}
