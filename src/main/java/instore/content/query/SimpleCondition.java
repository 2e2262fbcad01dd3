/*
 * Holds the state shared by single-property conditions: alias, type, property, index, operator,
 * case sensitivity, forced flag and locale. Subclasses add only their operand and their visit
 * dispatch. The full constructor sets six fields, while forced and locale start at false and null
 * and change only through their setters.
 */
package instore.content.query;

import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.util.Locale;

public abstract class SimpleCondition extends Condition implements PropertyQueryElement {

	private static final long serialVersionUID = 1630806283675756661L;
	
	protected String nodeAlias;
	protected NodeTypeName typeName;
	protected PropertyName propertyName;
	protected boolean forced;
	/**
	 * ANY_INDEX for the no-argument constructor; the full constructor overwrites it.
	 */
	protected int index = PropertyQueryElement.ANY_INDEX;
	/**
	 * Raw operator text such as "=", "like", "<" or ">=", as produced by
	 * PropertyQueryElementBuilder.
	 */
	protected String operator;
	/**
	 * False by default, and also in the short constructors of both subclasses.
	 */
	protected boolean caseInsensitive = false;
	protected Locale locale;

	public SimpleCondition() {
	}

	public SimpleCondition(String nodeAlias, NodeTypeName typeName, PropertyName propertyName, 
			int index, String operator, boolean caseInsensitive) {
		this.nodeAlias = nodeAlias;
		this.typeName = typeName;
		this.propertyName = propertyName;
		this.index = index;
		this.operator = operator;
		this.caseInsensitive = caseInsensitive;
	}
	
	@Override
	public NodeTypeName getTypeName() {
		return typeName;
	}

	public void setTypeName(NodeTypeName typeName) {
		this.typeName = typeName;
	}
	
	@Override
	public String getNodeAlias() {
		return nodeAlias;
	}
	
	public void setNodeAlias(String nodeAlias) {
		this.nodeAlias = nodeAlias;
	}
	
	@Override
	public PropertyName getPropertyName() {
		return propertyName;
	}
	
	@Override
	public void setPropertyName(PropertyName propertyName) {
		this.propertyName = propertyName;
	}
	
	@Override
	public boolean isForced() {
		return forced;
	}
	
	public void setForced(boolean forced) {
		this.forced = forced;
	}
	
	public String getOperator() {
		return operator;
	}
	
	public void setOperator(String operator) {
		this.operator = operator;
	}

	@Override
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isCaseInsensitive() {
		return caseInsensitive;
	}
	
	public void setCaseInsensitive(boolean caseInsensitive) {
		this.caseInsensitive = caseInsensitive;
	}
	
	@Override
	public Locale getLocale() {
		return locale;
	}
	
	public void setLocale(Locale locale) {
		this.locale = locale;
	}
}
