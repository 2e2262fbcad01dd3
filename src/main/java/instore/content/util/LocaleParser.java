package instore.content.util;

import java.util.Locale;

/**
 * Reads a locale in the form Locale.toString writes: language, then country and variant joined
 * by underscores, as in "en", "en_US" or "en_US_POSIX".
 */
public class LocaleParser {

    private LocaleParser() {
    }

    /**
     * Blank or null text gives the fallback.
     */
    public static Locale parse(String text, Locale fallback) {
        if (text == null || text.trim().isEmpty())
            return fallback;
        // The limit of 3 keeps any further underscores inside the variant: "en_US_POSIX_X" gives
        // variant "POSIX_X", while "fr" gives empty country and variant.
        String[] parts = text.trim().split("_", 3);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }
}
