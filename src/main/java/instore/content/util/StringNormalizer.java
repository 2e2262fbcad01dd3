/*
 * Contract for turning an input string into a canonical comparable form.
 */
package instore.content.util;

public interface StringNormalizer
{
    String normalize(String input);
}
