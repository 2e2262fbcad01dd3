/*
 * Expects an Instantiator, used as a reader on a string element holding a class name, to build
 * that class through Guice and to hand back the same instance when the name repeats.
 */
package instore.content.util;

import static org.junit.Assert.*;

import com.google.inject.Guice;

import instore.content.values.StringValueElement;

import org.junit.Test;

public class InstantiatorTest {

    @Test
    public void buildsTheNamedClassThroughTheInjector() {
        Instantiator<StringNormalizer> instantiator = new Instantiator<StringNormalizer>(Guice.createInjector());
        StringNormalizer normalizer = new StringValueElement(GreekNormalizer.class.getName()).read(instantiator);
        assertEquals("ABC", normalizer.normalize("abc"));
        assertSame(normalizer, new StringValueElement(GreekNormalizer.class.getName()).read(instantiator));
        // A name with no class behind it, or one naming an interface, gives null.
        assertNull(new StringValueElement("no.such.Type").read(instantiator));
        assertNull(new StringValueElement(StringNormalizer.class.getName()).read(instantiator));
    }
}
