/*
 * Declares the contract for announcing node and property events at the BEFORE or AFTER phase, each
 * with a variant that also takes a NodePath.
 */
package instore.content.event;

import instore.content.name.NodePath;

public interface EventDispatcher {
	
	public enum At { BEFORE, AFTER }
	
	// node events
	
	public void fire(At at, NodeEvent event);
	
	public void fire(NodePath path, At at, NodeEvent event);
	
	// property events
	
	public void fire(At at, PropertyEvent event);
	
	public void fire(NodePath path, At at, PropertyEvent event);
	
}
