/*
 * Holds a serializable record of one property change on the node at a path, for a given type,
 * property name and locale. The old value is fixed, while the new value can be replaced through
 * setNewValue.
 */
package instore.content.event;

import instore.content.Value;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.io.Serializable;
import java.util.Locale;

public class PropertyEvent implements Serializable {

	/**
	 * Kept fixed so that serialized events stay readable when the class changes.
	 */
	private static final long serialVersionUID = 6946009989669574673L;
	
	private final NodePath path;
	
	private final NodeTypeName typeName;
	
	private final PropertyName propertyName;
	
	private final Locale locale;

	private final Value oldValue;
	
	/**
	 * Not final, because setNewValue can swap the value the event carries after construction.
	 */
	private Value newValue;

	public PropertyEvent(
			NodePath path, 
			NodeTypeName typeName, 
			PropertyName propertyName, 
			Locale locale, 
			Value oldValue,
			Value newValue) {
		this.path = path;
		this.typeName = typeName;
		this.propertyName = propertyName;
		this.locale = locale;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public NodePath getPath() {
		return path;
	}

	public NodeTypeName getTypeName() {
		return typeName;
	}

	public PropertyName getPropertyName() {
		return propertyName;
	}

	public Locale getLocale() {
		return locale;
	}

	public Value getOldValue() {
		return oldValue;
	}

	public Value getNewValue() {
		return newValue;
	}

	public void setNewValue(Value newValue) {
		this.newValue = newValue;
	}
	
	@Override
	public String toString() {
		// Lists all six fields in constructor order, including both values.
		return String.format("PropertyEvent(%s, %s, %s, %s, %s, %s)", 
				path, typeName, propertyName, locale, oldValue, newValue);
	}
	
}
