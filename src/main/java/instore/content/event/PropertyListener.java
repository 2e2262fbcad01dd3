/*
 * Defines the callback for property events, with a type name built once from the CTYPE string.
 */
package instore.content.event;

import instore.content.name.NodeTypeName;

public interface PropertyListener {
	
	public static final String CTYPE = "PropertyListener";
	
	public static final NodeTypeName TYPE_NAME = NodeTypeName.fromString(CTYPE);
	
	public void on(PropertyEvent event);
	
}
