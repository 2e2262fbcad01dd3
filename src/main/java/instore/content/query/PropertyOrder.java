/*
 * Sorts by a typed property of an aliased node, optionally in one locale. It inherits the alias
 * and direction from Order and renders itself as query text through appendQL.
 */
package instore.content.query;

import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.util.Locale;

public class PropertyOrder extends Order implements PropertyQueryElement {

	private static final long serialVersionUID = -7749002383807898770L;
	
	private NodeTypeName typeName;
	private PropertyName propertyName;
	/**
	 * Reported through isForced; it is false unless set.
	 */
	private boolean forced = false;
	private Locale locale;
	
	public PropertyOrder() {
	}
	
	public PropertyOrder(String nodeAlias, NodeTypeName typeName, PropertyName propertyName, Direction direction) {
		super(nodeAlias, direction);
		this.typeName = typeName;
		this.propertyName = propertyName;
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

	@Override
	public boolean isForced() {
		return this.forced;
	}
	
	public void setForced(boolean forced) {
		this.forced = forced;
	}
	
	/**
	 * Orders never address one index, so this always returns ANY_INDEX.
	 */
	@Override
	public int getIndex() {
		return PropertyQueryElement.ANY_INDEX;
	}
	
	@Override
	public Locale getLocale() {
		return locale;
	}
	
	public void setLocale(Locale locale) {
		this.locale = locale;
	}
	
	/**
	 * Example: alias n, type T, property p, locale en, DESC gives "n.T:p@en DESC". Without a
	 * locale the "@" part is left out.
	 */
	public void appendQL(StringBuilder sb) {
		sb.append(nodeAlias).append(".").append(typeName).append(":").append(propertyName);
		if ( locale!=null ) 
			sb.append("@").append(locale);
		sb.append(" ").append(direction);
	}
	
}
