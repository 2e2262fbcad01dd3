/*
 * Follows the same naming rules as NodeName, with nothing added to the check. Equality is narrowed
 * to other PropertyName instances compared by text, while hashCode stays the inherited one.
 */
package instore.content.name;

public class PropertyName extends NodeName {

    private static final long serialVersionUID = 3446876164524987750L;

    public PropertyName(final String value) throws NodeNameFormatException {
        super(value);
    }

    public static PropertyName fromString(final String string) throws NodeNameFormatException {
        return string != null ? new PropertyName(string) : null;
    }

    /**
     * Null entries come back as null through fromString.
     */
    public static PropertyName[] fromStrings(final String[] strings) throws NodeNameFormatException {
        PropertyName[] result = new PropertyName[strings.length];
        for (int i = 0; i < strings.length; i++)
            result[i] = fromString(strings[i]);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        // A plain NodeName with the same text is not equal here.
        if (obj instanceof PropertyName) {
            PropertyName that = (PropertyName) obj;
            return toString().equals(that.toString());
        }
        return false;
    }

}// class PropertyName
