/*
 * Tests typed property views of nodes in a fresh in-memory repository. Values are written through
 * one view and read through another, per locale and per type, and as() views and ancestor lookups
 * are checked. It also checks the type name derived from a Properties class and the null handling
 * of a list wrapper.
 */
package instore.content;

import static org.junit.Assert.*;

import com.google.inject.Guice;

import instore.content.collections.WrappingList;
import instore.content.name.NodeName;
import instore.content.name.NodeTypeName;
import instore.content.types.Activation;
import instore.content.types.AuditProperties;
import instore.content.types.CoreTypesModule;
import instore.content.types.Display;
import instore.content.types.Image;
import instore.content.types.LocalePropagation;
import instore.content.types.LocalResource;
import instore.content.types.MessageBundle;
import instore.content.types.NodeLink;
import instore.content.types.PropertyDefinition;
import instore.content.types.RemoteResource;
import instore.content.types.XImage;
import instore.memory.MemoryModule;

import java.net.URI;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class PropertiesTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets its own repository and
     * root.
     */
    private final Repository repository = Guice.createInjector(new CoreTypesModule(), new MemoryModule()).getInstance(Repository.class);
    private final Node root = repository.getRootNode();

    @Test
    public void contentTypesWriteAndReadTheirProperties() {
        Node page = root.createNode(new NodeName("page"), Display.class);
        Display display = page.getProperties(Display.class, Locale.ENGLISH);
        display.setLabel("Home");
        display.setDescription("Start");
        display.setActive(false);
        assertEquals("Home", page.getProperties(Display.class, Locale.ENGLISH).getLabel());
        assertEquals("Start", display.getDescription());
        // Properties are kept per locale: the French view has no label.
        assertNull(page.getProperties(Display.class, Locale.FRENCH).getLabel());
        // After setActive(false), isActiveSet returns false.
        assertFalse(display.isActiveSet());
        // The untyped view by type name returns the raw Value, equal to a STRING value of Home.
        assertEquals(new DefaultValueFactory().create("Home"), page.getProperties(Display.TYPE_NAME, Locale.ENGLISH).getValue(Display.P_LABEL));

        page.as(Activation.class).setActivationDate(new Date(5));
        // What as() wrote is read back through the repository's working locale.
        assertEquals(new Date(5), page.getProperties(Activation.class, repository.getWorkingLocale()).getActivationDate());
        page.as(NodeLink.class).setTargetNode(root);
        assertSame(root, page.as(NodeLink.class).getTargetNode());
        LocalResource resource = page.as(LocalResource.class);
        // An unset size reads as 0.
        assertEquals(0, resource.getSize());
        resource.setSize(12);
        assertEquals(12, resource.getSize());
        RemoteResource remote = page.as(RemoteResource.class);
        remote.setUri(URI.create("http://localhost/a"));
        assertEquals(URI.create("http://localhost/a"), remote.getUri());
        PropertyDefinition definition = page.as(PropertyDefinition.class);
        definition.setType(Value.Type.DATE);
        assertEquals(Value.Type.DATE, definition.getType());
        assertFalse(definition.isReadonly());
        LocalePropagation propagation = page.as(LocalePropagation.class);
        // Unset excluded locales read as an empty array, not null.
        assertArrayEquals(new Node[0], propagation.getExcludedLocales());
        propagation.setExcludedLocales(new Node[] { root });
        assertArrayEquals(new Node[] { root }, propagation.getExcludedLocales());
    }

    @Test
    public void typedViewsSwitchTypeAndFindAncestors() {
        Node site = root.createNode(new NodeName("site"), MessageBundle.class);
        Node page = site.createNode(new NodeName("page"), Display.class);
        Node photo = page.createNode(new NodeName("photo"), Image.class);
        Image image = photo.getProperties(Image.class, Locale.FRENCH);
        assertTrue(image.is(Image.class));
        assertFalse(image.is(Display.class));
        // The search climbs the ancestors: Display finds page, MessageBundle finds site.
        assertSame(page, image.getAncestorWithType(Display.class).getNode());
        assertSame(site, image.getAncestorWithType(MessageBundle.class).getNode());
        assertNull(image.getAncestorWithType(XImage.class));
        // Only ancestors are searched, not the node itself, so page's own Display type is not
        // found.
        assertNull(page.as(Display.class).getAncestorWithType(Display.class));
        assertEquals(Locale.FRENCH, image.as(Display.class).getLocale());
        // as() keeps the locale but does not change the node's type.
        assertFalse(image.is(Display.class));

        // The derived type name is Audit, not the class name AuditProperties.
        assertEquals(new NodeTypeName("Audit"), Properties.typeName(AuditProperties.class));
        assertEquals(new NodeTypeName("Activation"), Properties.typeName(Activation.class));
        List<Display> displays = new WrappingList<Node, Display>(Arrays.asList(page, null), Properties.wrapper(Display.class));
        assertSame(page, displays.get(0).getNode());
        // The wrapper maps a null node to null.
        assertNull(displays.get(1));
    }
}
