/*
 * Tests a node, named by its alias, against a typed property, together with a search path that is
 * matched either directly or anywhere under it, optionally for an active locale. It has the same
 * path, mode and locale fields as LinkedCondition, plus a type and property name, but no fluent
 * builder. Visiting hands the condition itself to the visitor's referenced callback.
 */
package instore.content.query;

import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.io.Serializable;
import java.util.Locale;

public class ReferencedCondition extends Condition implements Serializable {

	private static final long serialVersionUID = -4569682098249979203L;

	protected String nodeAlias;
	protected NodePath searchPath;
	protected NodeTypeName typeName;
	protected PropertyName propertyName;
	/**
	 * Unless set otherwise, the path is matched directly and no active locale is used.
	 */
	protected boolean under = false;
	protected Locale active = null;
	
	public ReferencedCondition() {
	}
	
	@Override
	public void visit(ConditionVisitor visitor) {
		visitor.referenced(this);
	}
	
	/**
	 * All six fields are set here, so this is the only way besides the setters to fill them.
	 */
	public ReferencedCondition(String nodeAlias, NodePath searchPath, NodeTypeName typeName, PropertyName propertyName, boolean under, Locale active) {
		this.nodeAlias = nodeAlias;
		this.searchPath = searchPath;
		this.typeName = typeName;
		this.propertyName = propertyName;
		this.under = under;
		this.active = active;
	}
	
	public String getNodeAlias() {
		return nodeAlias;
	}

	public void setNodeAlias(String nodeAlias) {
		this.nodeAlias = nodeAlias;
	}

	public NodeTypeName getTypeName() {
		return typeName;
	}
	
	public void setTypeName(NodeTypeName typeName) {
		this.typeName = typeName;
	}
	
	public PropertyName getPropertyName() {
		return propertyName;
	}
	
	public void setPropertyName(PropertyName propertyName) {
		this.propertyName = propertyName;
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
	
}
