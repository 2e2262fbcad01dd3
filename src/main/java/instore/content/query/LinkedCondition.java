/*
 * Tests a node, named by its alias, for a link at a search path, either directly in that path or
 * anywhere under it, optionally for an active locale. Built by hand through setters, or fluently
 * through linkTo, then under or in, then exists. Visiting hands the condition itself to the
 * visitor's linked callback.
 */
package instore.content.query;

import instore.content.name.NodePath;

import java.io.Serializable;
import java.util.Locale;

public class LinkedCondition extends Condition implements Serializable {

	private static final long serialVersionUID = 5352977863987633274L;
	
	protected String nodeAlias;
	protected NodePath searchPath;
	protected boolean under = false;
	protected Locale active = null;
		
	public LinkedCondition() {
	}
	
	public LinkedCondition(String nodeAlias, NodePath searchPath, boolean under, Locale active) {
		this.nodeAlias = nodeAlias;
		this.searchPath = searchPath;
		this.under = under;
		this.active = active;
	}
	
	
	@Override
	public void visit(ConditionVisitor visitor) {
		visitor.linked(this);
	}

	public String getNodeAlias() {
		return nodeAlias;
	}

	public void setNodeAlias(String nodeAlias) {
		this.nodeAlias = nodeAlias;
	}

	
	public NodePath getSearchPath() {
		return searchPath;
	}
	
	public void setSearchPath(NodePath searchPath) {
		this.searchPath = searchPath;
	}
	
	public boolean isUnder() {
		return under;
	}
	
	public void setUnder(boolean under) {
		this.under = under;
	}
	
	public Locale getActive() {
		return active;
	}
	
	public void setActive(Locale active) {
		this.active = active;
	}
	
	/**
	 * Starts the fluent chain; the alias is stored at once, and the path and mode are set by the
	 * next call.
	 */
	public static Builder linkTo(String nodeAlias) {
		return new Builder(nodeAlias);
	}
	
	/**
	 * Builder methods return a Creator over the built condition.
	 */
	public static class Builder {

		private LinkedCondition condition;
		
		private Builder(String nodeAlias) {
			this.condition = new LinkedCondition();
			this.condition.setNodeAlias(nodeAlias);
		}
		
		/**
		 * Sets under to true. The Creator it returns shares this builder's condition, so calling
		 * in afterwards on the same builder changes that same instance.
		 */
		public Creator under(NodePath searchPath) {
			condition.setSearchPath(searchPath);
			condition.setUnder(true);
			return new Creator(condition);
		}
		
		/**
		 * Sets under to false, overriding any earlier under call on this builder.
		 */
		public Creator in(NodePath parentPath) {
			condition.setSearchPath(parentPath);
			condition.setUnder(false);			
			return new Creator(condition);
		}

	}
	
	public static class Creator {

		private LinkedCondition condition;
		
		public Creator(LinkedCondition condition) {
			this.condition = condition;
		}
		
		/**
		 * Returns the very instance held by the builder, now with its active locale set.
		 */
		public LinkedCondition exists(Locale active) {
			this.condition.setActive(active);
			return this.condition;
		}
		
		/**
		 * Leaves active as it is, null unless set before.
		 */
		public LinkedCondition exists() {
			return this.condition;
		}
		
	}
	
}
