/*
 * Describes a join from a node alias through a typed property to a target alias. It can be outer,
 * inverse, or tied to an index or locale, and appendQL renders it as query text. An inverse join
 * reverses the direction: the target alias's property must equal the source alias.
 */
package instore.content.query;

import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.util.Locale;

public class PropertyJoin implements PropertyQueryElement {

	private static final long serialVersionUID = 270438629268670612L;
	
	private String nodeAlias;
	private NodeTypeName typeName;
	private PropertyName propertyName;
	private String targetAlias;
	private int index = ANY_INDEX;
	private boolean outer;
	private boolean inverse;
	private Locale locale;
	
	public PropertyJoin() {
	}

	public PropertyJoin(String nodeAlias, NodeTypeName typeName, PropertyName propertyName, String targetAlias, int index) {
		this.nodeAlias = nodeAlias;
		this.typeName = typeName;
		this.propertyName = propertyName;
		this.targetAlias = targetAlias;
		this.index = index;
	}
	
	public PropertyJoin(String nodeAlias, NodeTypeName typeName, PropertyName propertyName, String targetAlias) {
		this(nodeAlias, typeName, propertyName, targetAlias, ANY_INDEX);
	}

	@Override
	public String getNodeAlias() {
		return nodeAlias;
	}

	public void setNodeAlias(String nodeAlias) {
		this.nodeAlias = nodeAlias;
	}
	
	@Override
	public NodeTypeName getTypeName() {
		return typeName;
	}

	public void setTypeName(NodeTypeName typeName) {
		this.typeName = typeName;
	}
	
	@Override
	public PropertyName getPropertyName() {
		return propertyName;
	}

	@Override
	public void setPropertyName(PropertyName propertyName) {
		this.propertyName = propertyName;
	}
	
	/**
	 * There is no separate forced field; forced reports the outer flag.
	 */
	@Override
	public boolean isForced() {
		return outer;
	}

	public String getTargetAlias() {
		return targetAlias;
	}

	public void setTargetAlias(String targetAlias) {
		this.targetAlias = targetAlias;
	}
	
	@Override
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isOuter() {
		return outer;
	}

	public void setOuter(boolean outer) {
		this.outer = outer;
	}

	public boolean isInverse() {
		return inverse;
	}

	public void setInverse(boolean inverse) {
		this.inverse = inverse;
	}
	
	@Override
	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		appendQL(sb);
		return sb.toString();
	}
	
	public void appendQL(StringBuilder sb) {
		// Forward example: alias n, type T, property p, target t, index 2, outer, locale en gives
		// "outer join n.T:p@en[2] as t".
		if (!inverse) {
			if (outer) 
				sb.append("outer ");
			sb.append("join ").append(nodeAlias).append(".").append(typeName).append(":").append(propertyName);
			if( locale!=null )
				sb.append("@").append(locale);
			if( index!=ANY_INDEX )
				sb.append("[").append(index).append("]");
			sb.append(" as ").append(targetAlias);
		} else {
			// Inverse example with the same values gives "inverse outer join t on t.T:p@en[2] =
			// n", so the property is read from the target and compared with the source alias.
			sb.append("inverse ");
			if (outer) 
				sb.append("outer ");
			sb.append("join ").append(targetAlias).append(" on ").append(targetAlias).append(".").append(typeName).append(":").append(propertyName);
			if( locale!=null )
				sb.append("@").append(locale);
			if( index!=ANY_INDEX )
				sb.append("[").append(index).append("]");
			sb.append(" = ").append(nodeAlias);			
		}
	}
	
}
