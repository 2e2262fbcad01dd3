/*
 * Selects a typed property of an aliased node into a result column named by as. It can be limited
 * to one index or locale, and can be marked forced. Its four-argument constructor fixes index 0,
 * while the no-argument constructor leaves index at ANY_INDEX, so the two start out addressing
 * different values.
 */
package instore.content.query;

import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.util.Locale;

public class PropertySelect implements PropertyQueryElement {

	private static final long serialVersionUID = 3787736445317777926L;
	
	private String nodeAlias;
	private NodeTypeName typeName;
	private PropertyName propertyName;
	private boolean forced;
	/**
	 * Stays -1 only for the no-argument constructor; both other constructors overwrite it.
	 */
	private int index = PropertyQueryElement.ANY_INDEX;
	private String as;
	private Locale locale;
	
	public PropertySelect() {
	}

	/**
	 * Passes index 0, not ANY_INDEX.
	 */
	public PropertySelect(String nodeAlias, NodeTypeName typeName, PropertyName propertyName, String as) {
		this(nodeAlias, typeName, propertyName, 0, as);
	}
	
	public PropertySelect(String nodeAlias, NodeTypeName typeName, PropertyName propertyName, int index, String as) {
		this.nodeAlias = nodeAlias;
		this.typeName = typeName;
		this.propertyName = propertyName;
		this.index = index;
		this.as = as;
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

	@Override
	public boolean isForced() {
		return forced;
	}
	
	public void setForced(boolean forced) {
		this.forced = forced;
	}
	
	@Override
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Name under which the selected value is returned.
	 */
	public String getAs() {
		return as;
	}
	
	public void setAs(String as) {
		this.as = as;
	}
	
	@Override
	public Locale getLocale() {
		return locale;
	}
	
	public void setLocale(Locale locale) {
		this.locale = locale;
	}
	
}
