/*
 * Folds free text into an uppercase, accent-free key of letters and digits separated by single
 * spaces. The public normalize(String) walks the input once and classifies each character. Letters
 * are uppercased and then passed to normalize(char), which looks them up in the map filled by the
 * constructor. Whitespace runs and other symbols both collapse into one separator space.
 */
package instore.content.util;

import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

@Singleton
public class GreekNormalizer
        implements StringNormalizer
{
    private static final char SPACE = ' ';

    /**
     * Maps accented uppercase letters to their bare base letters; it is filled once in the
     * constructor and only read afterwards.
     */
    private final Map<Character, Character> map = new HashMap<Character, Character>();

    /**
     * Keys are uppercase forms because the caller uppercases letters before the lookup.
     */
    public GreekNormalizer()
    {
        // Greek
        this.map.put('\u0386', '\u0391'); //"Ά" -> "Α"
        this.map.put('\u0388', '\u0395'); //"Έ" -> "Ε"
        this.map.put('\u0389', '\u0397'); //"Ή" -> "Η"
        this.map.put('\u038A', '\u0399'); //"Ί" -> "Ι"
        this.map.put('\u03AA', '\u0399'); //"Ϊ" -> "Ι"
        this.map.put('\u0390', '\u0399'); //"ΐ" -> "Ι"
        this.map.put('\u038C', '\u039F'); //"Ό" -> "Ο"
        this.map.put('\u038E', '\u03A5'); //"Ύ" -> "Υ"
        this.map.put('\u03AB', '\u03A5'); //"Ϋ" -> "Υ"
        this.map.put('\u03B0', '\u03A5'); //"ΰ" -> "Υ"
        this.map.put('\u038F', '\u03A9'); //"Ώ" -> "Ω"

        // Western
        this.map.put('À', 'A');
        this.map.put('Á', 'A');
        this.map.put('Â', 'A');
        this.map.put('Ã', 'A');
        this.map.put('Ä', 'A');
        this.map.put('Å', 'A');
        this.map.put('Ç', 'C');
        this.map.put('Ð', 'D');
        this.map.put('É', 'E');
        this.map.put('È', 'E');
        this.map.put('Ê', 'E');
        this.map.put('Ë', 'E');
        this.map.put('Ì', 'I');
        this.map.put('Í', 'I');
        this.map.put('Î', 'I');
        this.map.put('Ï', 'I');
        this.map.put('Ñ', 'N');
        this.map.put('Ò', 'O');
        this.map.put('Ó', 'O');
        this.map.put('Ô', 'O');
        this.map.put('Õ', 'O');
        this.map.put('Ö', 'O');
        this.map.put('Ø', 'O');
        this.map.put('Ù', 'U');
        this.map.put('Ú', 'U');
        this.map.put('Û', 'U');
        this.map.put('Ü', 'U');
        this.map.put('Ý', 'Y');

        // Eastern (some of them)
        this.map.put('Ā', 'A');
        this.map.put('Ă', 'A');
        this.map.put('Ą', 'A');
        this.map.put('Ć', 'C');
        this.map.put('Ĉ', 'C');
        this.map.put('Ċ', 'C');
        this.map.put('Č', 'C');
        this.map.put('Ď', 'D');
        this.map.put('Ē', 'E');
        this.map.put('Ĕ', 'E');
        this.map.put('Ė', 'E');
        this.map.put('Ę', 'E');
        this.map.put('Ě', 'E');
        this.map.put('Ĝ', 'G');
        this.map.put('Ğ', 'G');
        this.map.put('Ġ', 'G');
    }

    @Override
    public String normalize(final String possibleGreek)
    {
        int L = possibleGreek.length();

        StringBuilder output = new StringBuilder(L);

        // Starting as SPACE makes leading whitespace and symbols produce nothing.
        char last = SPACE;

        // count always equals the output length, so --count below indexes the last appended
        // character.
        int count = 0;

        for (int i = 0; i < L; i++) {
            char ch = possibleGreek.charAt(i);

            if (Character.isWhitespace(ch)) {
                // Only the first whitespace of a run emits a space, because last then becomes
                // SPACE.
                if (!Character.isWhitespace(last)) {
                    output.append(SPACE);
                    last = SPACE;
                    count++;
                }
            }
            else
            if (Character.isLetter(ch)) {
                if (Character.isLowerCase(ch)) {
                    ch = Character.toUpperCase(ch);
                }
                // For example, 'é' is uppercased to 'É' and then mapped to 'E'.
                ch = this.normalize(ch);
                output.append(ch);
                last = ch;
                count++;
            }
            else
            if (Character.isDigit(ch)) {
                output.append(ch);
                last = ch;
                count++;
            }
            else
            if (last != SPACE) {
                output.append(SPACE);
                last = SPACE;
                count++;
            }
        }

        // Drops that one trailing separator; count > 0 guards the empty or all-symbol input, which
        // yields "".
        if ((last == SPACE) && (count > 0)) {
            output.deleteCharAt(--count);
        }

        return output.toString();
    }

    /**
     * Characters without an entry, including digits and unmapped letters, are returned unchanged.
     */
    protected char normalize(char ch)
    {
        Character no = this.map.get(ch);
        return (no != null) ? no : ch;
    }
}
