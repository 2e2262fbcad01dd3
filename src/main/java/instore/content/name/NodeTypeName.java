/*
 * Restricts node names to a letter followed by letters or digits, and derives type names from
 * classes through the ContentType annotation or the class simple name. The null-tolerant and array
 * helpers mirror those of NodeName.
 */
package instore.content.name;

import instore.content.Properties;
import instore.content.annotations.ContentType;

import java.util.regex.Pattern;

/**
 * Checked with the inherited NodeName pattern and then with its own PATTERN, which allows no
 * separators.
 */
public class NodeTypeName extends NodeName {

    private static final long serialVersionUID = -1619263264610936333L;

    static final String CAPITAL_ASCII_LETTER = "[A-Z]";

    public static final String REGEX = ASCII_LETTER + ASCII_LETTER_OR_DIGIT + "*";

    /**
     * Hides NodeName.PATTERN, so the unqualified PATTERN in the constructor means this one.
     */
    public static Pattern PATTERN = Pattern.compile(REGEX);

    public NodeTypeName(String value) {
        super(value);
        // "Article2" passes both checks. "my_type" passes the node name check and then throws
        // NodeTypeNameFormatException here, while "2x" already fails in super with
        // NodeNameFormatException.
        if (!PATTERN.matcher(value).matches())
            throw new NodeTypeNameFormatException(value);
    }

    public static NodeTypeName fromString(final String string) {
        return string != null ? new NodeTypeName(string) : null;
    }

    /**
     * Revalidates the text, so a NodeName with separators throws here.
     */
    public static NodeTypeName fromName(final NodeName name) {
        return name != null ? new NodeTypeName(name.toString()) : null;
    }

    public static String toString(final NodeTypeName name) {
        return name != null ? name.toString() : null;
    }

    /**
     * Goes through fromString, so null entries stay null instead of throwing.
     */
    public static NodeTypeName[] fromStrings(final String[] strings) {
        NodeTypeName[] result = new NodeTypeName[strings.length];
        for (int i = 0; i < strings.length; i++)
            result[i] = fromString(strings[i]);
        return result;
    }

    public static String[] toStrings(final NodeTypeName[] names) {
        String[] result = new String[names.length];
        for (int i = 0; i < names.length; i++)
            result[i] = names[i].toString();
        return result;
    }

    /**
     * Uses the annotation's name when it is non-empty, otherwise the simple class name: an
     * unannotated class Article gives "Article".
     */
    public static NodeTypeName fromNodeType(final Class<? extends Properties> nodeTypeClass) {
        String name = null;
        ContentType annotation = nodeTypeClass.getAnnotation(ContentType.class);
        if (annotation != null)
            name = annotation.name();
        if (name == null || name.length() == 0)
            name = nodeTypeClass.getSimpleName();
        return fromString(name);
    }

    public static NodeTypeName[] fromNodeTypes(final Class<? extends Properties>... nodeTypeClasses) {
        NodeTypeName[] result = new NodeTypeName[nodeTypeClasses.length];
        for (int i = 0; i < result.length; i++)
            result[i] = fromNodeType(nodeTypeClasses[i]);
        return result;
    }

}// class NodeTypeName
