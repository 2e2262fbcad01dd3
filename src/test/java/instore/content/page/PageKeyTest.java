/*
 * Checks PageKey defaults, its site:locale:path text form, equality and hashing, and copy, which
 * takes site, locale, path and parameters from an overriding key and keeps the rest of the
 * original, including the shared cache flags.
 */
package instore.content.page;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class PageKeyTest {

    @Test
    public void copiesWithOverridesAndCompares() {
        PageKey key = new PageKey("web", Locale.ENGLISH, "/home");
        key.setVersion("v1");
        key.getParameters().put("q", new String[] { "a" });
        assertEquals(UserAgent.UNKNOWN, key.getUserAgent());
        // Setting a null user agent falls back to UNKNOWN.
        key.setUserAgent(null);
        assertEquals(UserAgent.UNKNOWN, key.getUserAgent());
        assertEquals("web:en:/home", key.toString());

        // The copy keeps "web" as its site while taking the French locale and /news path from
        // overrides, and the parameters of both keys are merged, giving two.
        PageKey overrides = new PageKey("", Locale.FRENCH, "/news");
        overrides.getParameters().put("p", new String[] { "2" });
        PageKey copy = key.copy(overrides);
        assertEquals("web:fr:/news", copy.toString());
        assertEquals("v1", copy.getVersion());
        assertEquals(2, copy.getParameters().size());
        assertSame(key.getCacheFlags(), copy.getCacheFlags());

        // copy(null) gives an equal key with the same hash code, so a HashSet holding the original
        // finds it.
        PageKey plain = key.copy(null);
        assertEquals(key, plain);
        assertTrue(new java.util.HashSet<>(java.util.Arrays.asList(key)).contains(plain));
        assertEquals(1, plain.getParameters().size());
        assertNotEquals(key, copy);
        assertNotEquals(key, "web:en:/home");
        assertEquals(new PageKey("web", Locale.ENGLISH), new PageKey("web", Locale.ENGLISH));
    }
}
