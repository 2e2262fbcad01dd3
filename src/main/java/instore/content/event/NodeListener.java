/*
 * Defines the callback for node events, with a type name built once from the CTYPE string.
 */
package instore.content.event;

import instore.content.name.NodeTypeName;

public interface NodeListener {
	
	public static final String CTYPE = "NodeListener";
	
	public static final NodeTypeName TYPE_NAME = NodeTypeName.fromString(CTYPE);
	
	public void on(NodeEvent event);
	
}
