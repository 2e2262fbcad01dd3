/*
 * Runs content actions through a DefaultActionProcessor against an in-memory repository wired by
 * Guice, and checks both the nodes each action returns and the repository state afterwards. The
 * first test chains creation, property writes, type changes, rename and delete on one node, so
 * each step depends on the node left by the steps before it. The second test shows that a batch
 * runs in order and stops at the first exception, keeping the effects of the actions that ran
 * before it.
 */
package instore.content.actions;

import static org.junit.Assert.*;

import com.google.inject.Guice;
import com.google.inject.Injector;

import instore.content.Node;
import instore.content.NodeAlreadyExistsException;
import instore.content.Repository;
import instore.content.Value;
import instore.content.ValueFactory;
import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.PropertyName;
import instore.content.types.Activation;
import instore.content.types.CoreTypesModule;
import instore.content.types.Display;
import instore.memory.MemoryModule;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class ActionsTest {

    /**
     * JUnit 4 makes a new test instance per test method, so each test builds its own injector and
     * repository.
     */
    private final Injector injector = Guice.createInjector(new CoreTypesModule(), new MemoryModule());
    private final Repository repository = injector.getInstance(Repository.class);
    private final ValueFactory values = injector.getInstance(ValueFactory.class);
    private final DefaultActionProcessor processor = new DefaultActionProcessor(repository);
    private final NodePath page = new NodePath("/page");

    /**
     * Builds a CreateNode for a Display node with the given name under the given parent path; the
     * last argument is passed as null.
     */
    private CreateNode create(String parent, String name) {
        return new CreateNode(new NodePath(parent), new NodeName(name), Display.TYPE_NAME, null);
    }

    @Test
    public void actionsApplyToTheRepository() {
        Map<PropertyName, Value> properties = new LinkedHashMap<PropertyName, Value>();
        properties.put(Display.P_LABEL, values.create("Home"));
        properties.put(Display.P_DESCRIPTION, values.create("Start"));
        // The iterator yields nodes for the actions; every action after the creation targets
        // /page, so the second node returned is the very object the first one was.
        Iterator<Node> nodes = processor.process(Arrays.<Action>asList(create("/", "page"),
                new SetProperties(page, Display.TYPE_NAME, Locale.ENGLISH, properties),
                new SetProperty(page, Display.TYPE_NAME, Locale.FRENCH, Display.P_LABEL, values.create("Accueil")),
                new AddSecondaryType(page, Activation.TYPE_NAME))).iterator();
        Node node = nodes.next();
        assertEquals(page, node.getPath());
        assertSame(node, nodes.next());
        assertEquals("Home", node.getProperties(Display.class, Locale.ENGLISH).getLabel());
        assertEquals("Start", node.getProperties(Display.class, Locale.ENGLISH).getDescription());
        assertEquals("Accueil", node.getProperties(Display.class, Locale.FRENCH).getLabel());
        assertTrue(node.hasType(Activation.class));

        // A single action can also run alone through execute(processor), which returns the node it
        // changed.
        assertSame(node, new RemoveSecondaryType(page, Activation.TYPE_NAME).execute(processor));
        assertFalse(node.hasType(Activation.class));
        assertSame(node, new NoAction(page).execute(processor));
        // After the rename the same Node object reports the new path, and the old path no longer
        // resolves.
        new RenameNode(page, new NodeName("home")).execute(processor);
        assertEquals(new NodePath("/home"), node.getPath());
        assertNull(repository.getNode(page));
        // DeleteNode is built with its no-argument constructor and a setter; once it runs, neither
        // the path lookup nor the id lookup finds the node.
        DeleteNode delete = new DeleteNode();
        delete.setPath(new NodePath("/home"));
        assertSame(node, delete.execute(processor));
        assertNull(repository.getNode(new NodePath("/home")));
        assertNull(repository.getNode(node.getId()));
    }

    @Test
    public void batchStopsAtTheFirstFailureKeepingEarlierActions() {
        try {
            // The third action creates /a under / a second time and throws, so /a/b from the
            // second action stays while the fourth action, /c, never runs.
            processor.process(Arrays.<Action>asList(create("/", "a"), create("/a", "b"), create("/", "a"), create("/", "c")));
            fail();
        } catch (NodeAlreadyExistsException e) {
            assertEquals(new NodePath("/"), e.getParentPath());
            assertEquals(new NodeName("a"), e.getName());
        }
        assertNotNull(repository.getNode(new NodePath("/a/b")));
        assertNull(repository.getNode(new NodePath("/c")));
        // An action on a path with no node returns null instead of throwing; /page was never
        // created in this test, so SetProperties with an empty map also gives null.
        assertNull(new NoAction(new NodePath("/missing")).execute(processor));
        assertNull(new SetProperties(page, Display.TYPE_NAME, Locale.ENGLISH, new LinkedHashMap<PropertyName, Value>()).execute(processor));
    }
}
