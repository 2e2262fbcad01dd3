/*
 * Stand-in for the content repository, the program that implements Repository and hands it to
 * the library. It keeps a tree of nodes in memory. The members the library calls work; the others
 * throw UnsupportedOperationException.
 */
package instore.memory;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import instore.content.ContentUser;
import instore.content.Node;
import instore.content.Repository;
import instore.content.ValueFactory;
import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.query.NodeQuery;
import instore.content.types.ContentType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Singleton
public class MemoryRepository implements Repository {

    final ValueFactory factory;
    private final Map<Long, MemoryNode> nodes = new HashMap<Long, MemoryNode>();
    private final MemoryNode root;
    private long lastId = 0;
    private Locale workingLocale = Locale.ENGLISH;

    @Inject
    public MemoryRepository(ValueFactory factory) {
        this.factory = factory;
        this.root = new MemoryNode(this, null, null, new NodeTypeName("Root"));
    }

    Long register(MemoryNode node) {
        nodes.put(++lastId, node);
        return lastId;
    }

    void forget(MemoryNode node) {
        nodes.remove(node.getId());
    }

    @Override
    public Locale getWorkingLocale() {
        return workingLocale;
    }

    @Override
    public void setWorkingLocale(Locale locale) {
        this.workingLocale = locale;
    }

    @Override
    public Node getRootNode() {
        return root;
    }

    @Override
    public Node getNode(NodePath nodePath) {
        Node node = root;
        for (NodeName name : nodePath) {
            node = node.getNode(name.toString());
            if (node == null)
                return null;
        }
        return node;
    }

    @Override
    public Node getNode(Long nodeId) {
        return nodes.get(nodeId);
    }

    /**
     * The node of primary type ContentType named after the type, anywhere in the tree.
     */
    @Override
    public ContentType getContentType(NodeTypeName typeName) {
        for (MemoryNode node : root.below()) {
            if (node.primaryType.equals(ContentType.TYPE_NAME) && node.getName().equals(typeName))
                return node.getProperties(ContentType.class, workingLocale);
        }
        return null;
    }

    @Override
    public NodeQuery createQuery(NodePath criteria, String query) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ContentUser getContentUser(String name) {
        throw new UnsupportedOperationException();
    }
}
