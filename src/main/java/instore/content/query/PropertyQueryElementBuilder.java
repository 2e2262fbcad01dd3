/*
 * Creates conditions, orders and joins for one property, captured as alias, type and name. Every
 * condition it builds uses the five-argument PropertyCondition constructor, so each has ANY_INDEX
 * and is case-sensitive. Equality methods wrap the operand in the matching ValueElement kind and
 * delegate to eq. The text methods build "like" patterns, and the comparison methods take long or
 * Date operands. joinAs and inverseJoinTo produce forward and inverse PropertyJoins.
 */
package instore.content.query;

import instore.content.Node;
import instore.content.Properties;
import instore.content.ValueElement;
import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.values.BooleanValueElement;
import instore.content.values.DateValueElement;
import instore.content.values.LongValueElement;
import instore.content.values.NameValueElement;
import instore.content.values.PathValueElement;
import instore.content.values.ReferenceValueElement;
import instore.content.values.StringValueElement;

import java.util.Date;

public class PropertyQueryElementBuilder {

	private final String alias;
	private final NodeTypeName typeName;
	private final PropertyName propertyName;
	/**
	 * When true, joinAs joins through the derived ".node" property rather than the property
	 * itself.
	 */
	private final boolean joinNode;

	public PropertyQueryElementBuilder(String alias, NodeTypeName typeName, PropertyName propertyName) {
		this(alias, typeName, propertyName, false);
	}
	
	public PropertyQueryElementBuilder(String alias, NodeTypeName typeName, PropertyName propertyName, boolean joinNode) {
		this.alias = alias;
		this.typeName = typeName;
		this.propertyName = propertyName;
		this.joinNode = joinNode;
	}
	
	public PropertyCondition eq(ValueElement operand) {
		return new PropertyCondition(this.alias, this.typeName, this.propertyName, "=", operand);
	}
	
	public PropertyCondition is(boolean operand) {
		return eq(new BooleanValueElement(operand));
	}
	
	public PropertyCondition eq(long operand) {
		return eq(new LongValueElement(operand));
	}
	
	public PropertyCondition is(String operand) {
		return eq(new StringValueElement(operand));
	}
	
	/**
	 * Builds a PropertyCondition like the other is overloads, although its declared return type is
	 * the wider Condition.
	 */
	public Condition is(NodeName operand) {
		return eq(new NameValueElement(operand));
	}

	public PropertyCondition is(NodePath operand) {
		return eq(new PathValueElement(operand));
	}

	public PropertyCondition is(Node operand) {
		return eq(new ReferenceValueElement(operand));
	}
	
	/**
	 * Matches the node obtained from the Properties object through getNode.
	 */
	public <T extends Properties> PropertyCondition is(T props) {
		return is(props.getNode());
	}	
	
	/**
	 * The argument is inserted unchanged between the wildcards: "abc" gives "%abc%", and null
	 * gives "%null%" through Java string concatenation.
	 */
	public PropertyCondition contains(String contained) {
		return new PropertyCondition(alias, typeName, propertyName, "like", new StringValueElement("%"+contained+"%"));
	}
	
	/**
	 * Example: "ab" gives the pattern "ab%".
	 */
	public PropertyCondition startsWith(String containedTail) {
		return new PropertyCondition(alias, typeName, propertyName, "like", new StringValueElement(containedTail+"%"));
	}
	
	/**
	 * Example: "ab" gives the pattern "%ab".
	 */
	public PropertyCondition endsWith(String containedHead) {
		return new PropertyCondition(alias, typeName, propertyName, "like", new StringValueElement("%"+containedHead));
	}
	
	public PropertyOrder asc() {
		return new PropertyOrder(alias, typeName, propertyName, Order.Direction.ASC);
	}
	
	public PropertyOrder desc() {
		return new PropertyOrder(alias, typeName, propertyName, Order.Direction.DESC);
	}
	
	/**
	 * Example: with joinNode set, property "ref" becomes "ref.node"; otherwise the name is used as
	 * is. The join gets ANY_INDEX and is neither outer nor inverse.
	 */
	public PropertyJoin joinAs(String trgAlias) { 
		PropertyName pname = null;
		if (joinNode) {
			pname = new PropertyName(propertyName.toString() + ".node");
		} else {
			pname = propertyName;
		}
		return new PropertyJoin(alias, typeName, pname, trgAlias);
	}
	
	/**
	 * Swaps the aliases: the builder's alias becomes the target and srcAlias the source, so
	 * appendQL renders "inverse join alias on alias.T:p = srcAlias".
	 */
	public PropertyJoin inverseJoinTo(String srcAlias) {
		PropertyJoin join = new PropertyJoin(srcAlias, typeName, propertyName, alias);
		join.setInverse(true);
		return join;
	}
	
	/**
	 * The strict and inclusive comparisons below differ only in the operator text and in whether
	 * the operand is a long or a Date.
	 */
	public PropertyCondition lt(long operand) {
		return new PropertyCondition(alias, typeName, propertyName, "<", new LongValueElement(operand));
	}
	
	public PropertyCondition leq(long operand) {
		return new PropertyCondition(alias, typeName, propertyName, "<=", new LongValueElement(operand));
	}
	
	public PropertyCondition lt(Date operand) {
		return new PropertyCondition(alias, typeName, propertyName, "<", new DateValueElement(operand));
	}
	
	public PropertyCondition leq(Date operand) {
		return new PropertyCondition(alias, typeName, propertyName, "<=", new DateValueElement(operand));
	}
	
	public PropertyCondition gt(long operand) {
		return new PropertyCondition(alias, typeName, propertyName, ">", new LongValueElement(operand));
	}
	
	public PropertyCondition geq(long operand) {
		return new PropertyCondition(alias, typeName, propertyName, ">=", new LongValueElement(operand));
	}
	
	public PropertyCondition gt(Date operand) {
		return new PropertyCondition(alias, typeName, propertyName, ">", new DateValueElement(operand));
	}
	
	public PropertyCondition geq(Date operand) {
		return new PropertyCondition(alias, typeName, propertyName, ">=", new DateValueElement(operand));
	}

}
