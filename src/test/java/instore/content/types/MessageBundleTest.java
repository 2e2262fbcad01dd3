/*
 * Exercises a message bundle node whose Display children, written in French, supply its messages.
 * An entry is answered only when its label is set and it is active; otherwise the caller's default
 * comes back. An absent key is created from the default and kept from then on. A second test
 * checks that the bundle cache keys entries by both node path and locale.
 */
package instore.content.types;

import static org.junit.Assert.*;

import com.google.inject.Guice;

import instore.content.Node;
import instore.content.Repository;
import instore.content.name.NodeName;
import instore.memory.MemoryModule;

import java.util.Locale;

import org.junit.Test;

public class MessageBundleTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own injector
     * and in-memory repository. Both tests create "messages" under the root, which the memory node
     * rejects as a duplicate within one repository.
     */
    private final Repository repository = Guice.createInjector(new CoreTypesModule(), new MemoryModule()).getInstance(Repository.class);

    /**
     * Adds a Display child named after the key, in the French locale, which is the same locale the
     * bundle is read in below.
     */
    private static void message(Node bundle, String key, String label, boolean active) {
        Display display = bundle.createNode(new NodeName(key), Display.class).getProperties(Display.class, Locale.FRENCH);
        display.setLabel(label);
        display.setActive(active);
    }

    @Test
    public void answersKnownKeysAndCreatesMissingOnes() {
        Node messages = repository.getRootNode().createNode(new NodeName("messages"), MessageBundle.class);
        message(messages, "hello", "Bonjour", true);
        message(messages, "off", "Caché", false);
        MessageBundle bundle = messages.getProperties(MessageBundle.class, Locale.FRENCH);
        bundle.loadMessages();
        assertEquals("Bonjour", bundle.getMessage("hello", "Hi"));
        assertEquals("Default", bundle.getMessage("off", "Default"));
        // A label whose active flag was never set still yields the default.
        messages.createNode(new NodeName("unset"), Display.class).getProperties(Display.class, Locale.FRENCH).setLabel("Sans drapeau");
        assertEquals("Default", bundle.getMessage("unset", "Default"));
        // This entry is added after loadMessages and is still found.
        message(messages, "later", "Plus tard", true);
        assertEquals("Plus tard", bundle.getMessage("later", "Default"));
        // For an unknown key the default is returned and stored as a new active entry, so the
        // later call with "Other" gets the stored label.
        assertEquals("Au revoir", bundle.getMessage("bye", "Au revoir"));
        Display created = messages.getNode("bye").getProperties(Display.class, Locale.FRENCH);
        assertEquals("Au revoir", created.getLabel());
        assertTrue(created.isActiveSet());
        assertEquals("Au revoir", bundle.getMessage("bye", "Other"));
    }

    @Test
    public void bundlesAreCachedByPathAndLocale() {
        Node messages = repository.getRootNode().createNode(new NodeName("messages"), MessageBundle.class);
        MessageBundle bundle = messages.getProperties(MessageBundle.class, Locale.FRENCH);
        BundlesMap bundles = new BundlesMap();
        bundles.addBundle(messages.getPath(), Locale.FRENCH, bundle);
        assertSame(bundle, bundles.getBundle(messages.getPath(), Locale.FRENCH));
        assertNull(bundles.getBundle(messages.getPath(), Locale.ENGLISH));
    }
}
