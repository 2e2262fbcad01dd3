/*
 * Holds a serializable record of a node CREATE or DELETE. Action, path, primary type and locale
 * are fixed at construction, while name and secondary types can be replaced afterwards through
 * their setters.
 */
package instore.content.event;

import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;

import java.io.Serializable;
import java.util.Locale;

public class NodeEvent implements Serializable {

	/**
	 * Kept fixed so that serialized events stay readable when the class changes.
	 */
	private static final long serialVersionUID = -358024915099341111L;
	
	public enum Action { CREATE, DELETE }

	private final Action action;

	private final Locale locale;
	
	private final NodePath path;
	
	private final NodeTypeName primaryType;

	private NodeName name;
	
	private NodeTypeName[] secondaryTypes;

	public NodeEvent(Action action, NodePath path, NodeName name, NodeTypeName primaryType, NodeTypeName[] secondaryTypes, Locale locale) {
		this.action = action;
		this.path = path;
		this.name = name;
		this.primaryType = primaryType;
		this.secondaryTypes = secondaryTypes;
		this.locale = locale;
	}

	public Action getAction() {
		return action;
	}

	public NodePath getPath() {
		return path;
	}

	public NodeName getName() {
		return name;
	}

	public void setName(NodeName name) {
		this.name = name;
	}

	public NodeTypeName getPrimaryType() {
		return primaryType;
	}

	/**
	 * Returns the stored array itself, so changes to its elements show in this event.
	 */
	public NodeTypeName[] getSecondaryTypes() {
		return secondaryTypes;
	}

	public void setSecondaryTypes(NodeTypeName[] secondaryTypes) {
		this.secondaryTypes = secondaryTypes;
	}

	public Locale getLocale() {
		return locale;
	}

	@Override
	public String toString() {
		// Leaves the secondary types out of the text.
		return String.format("NodeEvent(%s, %s, %s, %s, %s)", path, action, name, primaryType, locale);
	}

}
