/*
 * Common read access for selects, joins, orders and simple conditions, each naming a typed
 * property on an aliased node.
 */
package instore.content.query;

import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.io.Serializable;
import java.util.Locale;

public interface PropertyQueryElement extends Serializable {

	/**
	 * Marks that no specific value index is meant. PropertyJoin.appendQL leaves out the bracket
	 * for it.
	 */
	static final int ANY_INDEX = -1;
	
	String getNodeAlias();
	
	NodeTypeName getTypeName();
	
	PropertyName getPropertyName();
	
	boolean isForced();
	
	void setPropertyName(PropertyName propertyName);
	
	int getIndex();
	
	Locale getLocale();
	
}
