/*
 * Wraps a string checked against NAME_REGEXP, so every instance holds a valid name. The
 * constructor is the only check, and value is never reassigned afterwards. Text, length,
 * characters, hashing, equality and ordering all delegate to that string. The static helpers
 * convert single values, passing null through as null, and convert arrays element by element.
 */
package instore.content.name;

import java.io.Serializable;
import java.util.regex.Pattern;

public class NodeName implements Serializable, CharSequence, Comparable<NodeName> {

    private static final long serialVersionUID = 5930923907994760001L;

    static final String ASCII_LETTER = "[a-zA-Z]";
    static final String ASCII_LETTER_OR_DIGIT = "[a-zA-Z0-9]";
    static final String NEXT_NAME_PART = ASCII_LETTER_OR_DIGIT + "*";
    static final String FIRST_NAME_PART = ASCII_LETTER + NEXT_NAME_PART;
    static final String NAME_PART_SEPARATOR = "[@_\\.\\-]";
    /**
     * A name is a letter, then letters or digits, then any number of groups of one separator from
     * @ _ . - followed by at least one letter or digit. So "a.b-1" and "user@host" match, while
     * "1a", "a." and "a..b" do not.
     */
    public static final String NAME_REGEXP = FIRST_NAME_PART + "(?:" + NAME_PART_SEPARATOR + ASCII_LETTER_OR_DIGIT + "+)*";
    public static final Pattern PATTERN = Pattern.compile(NAME_REGEXP);
    private String value;

    public NodeName(final String value) throws NodeNameFormatException {
        if (value == null)
            throw new NodeNameFormatException("null");
        // matches() requires the whole string to fit the pattern, not just a prefix of it.
        if (!PATTERN.matcher(value).matches())
            throw new NodeNameFormatException(value);
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        if (obj instanceof NodeName) {
            // Compares text only, so an instance of any subclass with the same text counts as
            // equal here.
            return this.value.equals(obj.toString());
        }
        return false;
    }

    public static NodeName fromString(final String string) throws NodeNameFormatException {
        return string != null ? new NodeName(string) : null;
    }

    public static String toString(final NodeName name) {
        return name != null ? name.toString() : null;
    }

    /**
     * Unlike fromString, a null element reaches the constructor and throws NodeNameFormatException
     * carrying "null".
     */
    public static NodeName[] fromStrings(final String[] strings) {
        NodeName[] result = new NodeName[strings.length];
        for (int i = 0; i < strings.length; i++)
            result[i] = new NodeName(strings[i]);
        return result;
    }

    public static String[] toStrings(final NodeName[] names) {
        String[] result = new String[names.length];
        for (int i = 0; i < names.length; i++)
            result[i] = names[i].toString();
        return result;
    }

    @Override
    public int length() {
        return this.value.length();
    }

    @Override
    public char charAt(final int index) throws IndexOutOfBoundsException {
        return this.value.charAt(index);
    }

    @Override
    public CharSequence subSequence(final int start, final int end) throws IndexOutOfBoundsException {
        return this.value.subSequence(start, end);
    }

    @Override
    public int compareTo(final NodeName o) {
        // A null argument orders this name after it.
        if (o == null)
            return Integer.MAX_VALUE;
        else
            return this.value.compareTo(o.value);
    }

}// class NodeName
