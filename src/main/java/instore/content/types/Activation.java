/*
 * Typed view over a node's properties for the Activation type, storing an activation date and an
 * expiration date as Date properties. Each getter returns the first stored value of its property,
 * and each setter writes through the inherited Properties helpers.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.util.Date;

public class Activation extends Properties {

	public static final PropertyName P_ACTIVATION_DATE = PropertyName.fromString("activationDate");

	public static final PropertyName P_EXPIRATION_DATE = PropertyName.fromString("expirationDate");

	public static final NodeTypeName TYPE_NAME = NodeTypeName.fromString("Activation");

	public Activation(Node node, PropertyMap properties, ValueFactory factory) {
		super(node, properties, factory);
	}

	public Date getActivationDate() {
		return readFirst(P_ACTIVATION_DATE);
	}

	public Date getExpirationDate() {
		return readFirst(P_EXPIRATION_DATE);
	}

	public void setActivationDate(Date date) {
		write(P_ACTIVATION_DATE, date);
	}

	public void setExpirationDate(Date date) {
		write(P_EXPIRATION_DATE, date);
	}

}
