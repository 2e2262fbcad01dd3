/*
 * Compares a node property with an operator against a literal ValueElement. It also serves as the
 * element type of the conditions built by PropertyQueryElementBuilder.
 */
package instore.content.query;

import instore.content.ValueElement;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

public class PropertyCondition extends SimpleCondition implements PropertyQueryElement {

	private static final long serialVersionUID = 4126064032797685109L;
	
	private ValueElement value;
	
	public PropertyCondition() {
	}
	
	public PropertyCondition(String nodeAlias, NodeTypeName typeName, PropertyName propertyName,
			int index, String operator, ValueElement value, boolean caseInsensitive) {
		super(nodeAlias, typeName, propertyName, index, operator, caseInsensitive);
		this.value = value;
	}
	
	public PropertyCondition(String nodeAlias, NodeTypeName typeName, PropertyName propertyName,
			String operator, ValueElement value) {
		// Uses ANY_INDEX and case-sensitive matching.
		this(nodeAlias, typeName, propertyName, ANY_INDEX, operator, value, false);
	}

	public ValueElement getValue() {
		return value;
	}
	
	public void setValue(ValueElement value) {
		this.value = value;
	}
	
	@Override
	public void visit(ConditionVisitor visitor) {
		visitor.property(this);
	}
	
	/**
	 * Example: alias n, type T, property p, ANY_INDEX, operator "=" and value v render as
	 * "n.T.p[-1] = v", with the index printed even when it is ANY_INDEX.
	 */
	@Override
	public String toString() {
		return String.format("%s.%s.%s[%d] %s %s", this.nodeAlias, this.typeName, this.propertyName, this.index, this.operator, this.value);
	}
	
}
