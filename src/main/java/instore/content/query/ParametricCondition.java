/*
 * Compares a node property with an operator against a named parameter, where a PropertyCondition
 * would hold a literal value. Otherwise it keeps the same alias, type, property, index and case
 * settings through SimpleCondition.
 */
package instore.content.query;

import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

public class ParametricCondition extends SimpleCondition {

	private static final long serialVersionUID = 8959816372970279559L;
	
	private String paramName;
	
	public ParametricCondition() {		
	}
	
	public ParametricCondition(String nodeAlias, NodeTypeName typeName, PropertyName propertyName, int index,
			String operator, String paramName, boolean caseInsensitive) {
		super(nodeAlias, typeName, propertyName, index, operator, caseInsensitive);
		this.paramName = paramName;
	}
	
	/**
	 * Short form with ANY_INDEX and case-sensitive matching.
	 */
	public ParametricCondition(String nodeAlias, NodeTypeName typeName,
			PropertyName propertyName, String operator, String paramName) {
		this(nodeAlias, typeName, propertyName, ANY_INDEX, operator, paramName,
                false);
	}

	public String getParamName() {
		return paramName;
	}
	
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	
	/**
	 * Selects the property(ParametricCondition) overload of the visitor, because the type of this
	 * is known at compile time.
	 */
	@Override
	public void visit(ConditionVisitor visitor) {
		visitor.property(this);
	}
}
