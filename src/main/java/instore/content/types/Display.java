package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.query.Condition;
import instore.content.query.PropertyQueryElementBuilder;

/**
 * Represents an Instore object that can be presented to the user.
 *
 *
 */
@instore.content.annotations.ContentType(name = Display.CTYPE, builtin = true)
public class Display extends Properties {

	/**
	 * A node that can be shown to the user, with labels, a description and an active flag.
	 */
	public static final String CTYPE = "Display";

	public static final NodeTypeName TYPE_NAME = NodeTypeName.fromString(CTYPE);

	public static final PropertyName P_LABEL = PropertyName.fromString("label");

	public static final PropertyName P_ALPHABETIC_LABEL = PropertyName.fromString("alphabeticLabel");

	public static final PropertyName P_NORMALIZED_LABEL = PropertyName.fromString("normalizedLabel");

	public static final PropertyName P_DESCRIPTION = PropertyName.fromString("description");

	/**
	 * The active property is Boolean with three states; a null value means unset.
	 */
	public static final PropertyName P_ACTIVE = PropertyName.fromString("active");

	public Display(Node node, PropertyMap properties, ValueFactory factory) {
		super(node, properties, factory);
	}

	/**
	 * Returns the label of this display
	 *
	 * @return String
	 */
	public String getLabel() {
		// A stored label that is not a String fails here with ClassCastException.
		return readFirst(P_LABEL);
	}

	/**
	 * Sets the label to the display.
	 *
	 * @param label
	 *            String
	 */
	public void setLabel(String label) {
		write(P_LABEL, label);
	}

	/**
	 * Returns the alphabetic label of this display.
	 *
	 * @return String
	 */
	public String getAlphabeticLabel() {
		return readFirst(P_ALPHABETIC_LABEL);
	}

	/**
	 * Sets the alphabetic label for this display.
	 *
	 * @param alphabeticLabel
	 *            String
	 */
	public void setAlphabeticLabel(String alphabeticLabel) {
		write(P_ALPHABETIC_LABEL, alphabeticLabel);
	}

	/**
	 * Returns the normalized label for this display
	 *
	 * @return String
	 */
	public String getNormalizedLabel() {
		return readFirst(P_NORMALIZED_LABEL);
	}

	/**
	 * Sets the normalized label for this display.
	 *
	 * @param value
	 *            String
	 */
	public void setNormalizedLabel(String value) {
		write(P_NORMALIZED_LABEL, value);
	}

	/**
	 * Returns the description for this display.
	 *
	 * @return String
	 */
	public String getDescription() {
		return readFirst(P_DESCRIPTION);
	}

	/**
	 * Sets the description for this display.
	 *
	 * @param description
	 *            String
	 */
	public void setDescription(String description) {
		write(P_DESCRIPTION, description);
	}

	/**
	 * returns active
	 *
	 * @return Boolean
	 */
	public Boolean getActive() {
		return readFirst(P_ACTIVE);
	}

	/**
	 *
	 * @param active
	 *            Boolean
	 */
	public void setActive(Boolean active) {
		write(P_ACTIVE, active);
	}

	/**
	 * Treats null as not active, so an unset flag counts as false.
	 */
	public boolean isActiveSet() {
		Boolean active = getActive();
		return active != null && active;
	}

	/**
	 *
	 * @param alias
	 *            String
	 * @param b
	 *            boolean
	 * @return Condition
	 */
	@Deprecated
	public static Condition activeCondition(String alias, boolean b) {
		return active(alias).is(b);
	}

	public static PropertyQueryElementBuilder active(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_ACTIVE);
	}

	/**
	 * Builds a PropertyQueryElementBuilder referring to the 'label' field
	 *
	 * @param alias
	 * @return PropertyQueryElementBuilder
	 */
	public static PropertyQueryElementBuilder label(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_LABEL);
	}

	/**
	 * Builds a PropertyQueryElementBuilder referring to the 'normalizedLabel' field
	 *
	 * @param alias
	 * @return PropertyQueryElementBuilder
	 */
	public static PropertyQueryElementBuilder normalizedLabel(String alias) {
		return new PropertyQueryElementBuilder(alias, TYPE_NAME, P_NORMALIZED_LABEL);
	}

}
