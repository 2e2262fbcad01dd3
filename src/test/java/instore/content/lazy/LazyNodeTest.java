/*
 * Checks LazyNode handles that stand for a node by path or by id and look it up in the repository
 * only when asked. Answers taken from the path, such as the name and the parent, work before the
 * node exists, while the id, the properties and the real node come from the repository once it has
 * been created.
 */
package instore.content.lazy;

import static org.junit.Assert.*;

import com.google.inject.Guice;

import instore.content.Node;
import instore.content.Repository;
import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.types.CoreTypesModule;
import instore.content.types.Display;
import instore.memory.MemoryModule;

import java.util.Locale;

import org.junit.Test;

public class LazyNodeTest {

    private final Repository repository = Guice.createInjector(new CoreTypesModule(), new MemoryModule()).getInstance(Repository.class);

    @Test
    public void nodesLoadOnFirstUse() {
        // The node /site/page does not exist yet; the name and parent path are taken from the path
        // alone.
        LazyNode.ByPath byPath = new LazyNode.ByPath(repository, new NodePath("/site/page"));
        assertEquals(new NodeName("page"), byPath.getName());
        assertEquals(new NodePath("/site"), byPath.getParent().getPath());
        // The root path has no parent, so getParent returns null.
        assertNull(new LazyNode.ByPath(repository, new NodePath("/")).getParent());

        Node site = repository.getRootNode().createNode(new NodeName("site"), Display.class);
        Node page = site.createNode(new NodeName("page"), Display.class);
        assertEquals(page.getId(), byPath.getId());
        assertSame(page, byPath.getNode());

        LazyNode.ById byId = new LazyNode.ById(repository, page.getId());
        // A write through the lazy handle lands on the stored node, as the read through page
        // shows.
        byId.getProperties(Display.class, Locale.ENGLISH).setLabel("Lazy");
        assertEquals("Lazy", page.getProperties(Display.class, Locale.ENGLISH).getLabel());
        assertSame(site, byId.getParent());
        assertSame(repository, byId.getRepository());
    }
}
