/*
 * Holds the sort settings shared by order elements: a node alias and a direction.
 */
package instore.content.query;

import java.io.Serializable;

public abstract class Order implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public enum Direction implements Serializable {
		ASC, DESC;
	}
	
	protected String nodeAlias;
	/**
	 * Defaults to ASC for the no-argument constructor. The two-argument constructor overwrites it
	 * even with null.
	 */
	protected Direction direction = Direction.ASC;
	
	public Order() {	
	}
	
	public Order(String nodeAlias, Direction direction) {
		this.nodeAlias = nodeAlias;
		this.direction = direction;
	}
	
	public String getNodeAlias() {
		return nodeAlias;
	}
	
	public void setNodeAlias(String nodeAlias) {
		this.nodeAlias = nodeAlias;
	}
	
	public Direction getDirection() {
		return direction;
	}
	
	public void setDirection(Direction direction) {
		this.direction = direction;
	}
	
}
