/*
 * Maps an event and its BEFORE or AFTER phase to a list of nodes, with one overload for each event
 * kind.
 */
package instore.content.event;

import instore.content.Node;

import java.util.List;

public interface ListenerNodeResolver {
	
	public List<Node> resolve(EventDispatcher.At at, NodeEvent event);

	public List<Node> resolve(EventDispatcher.At at, PropertyEvent event);
	
}
