/*
 * Stand-in for the content repository's node: a name under a parent, ordered children, a primary
 * and secondary types, and one property map per type and locale, all in memory. The members the
 * library calls work; the others throw UnsupportedOperationException.
 */
package instore.memory;

import instore.content.Node;
import instore.content.NodeAlreadyExistsException;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.Repository;
import instore.content.Value;
import instore.content.ValueElement;
import instore.content.ValueElementReader;
import instore.content.ValueFactory;
import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.query.NodeQuery;
import instore.content.query.PropertyCondition;
import instore.content.query.PropertyQueryElement;
import instore.content.version.NodeVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class MemoryNode implements Node {

    private final MemoryRepository repository;
    private final Long id;
    private final MemoryNode parent;
    private NodeName name;
    final NodeTypeName primaryType;
    private final Set<NodeTypeName> secondaryTypes = new LinkedHashSet<NodeTypeName>();
    private final List<MemoryNode> children = new ArrayList<MemoryNode>();
    /** Keyed by the list of type name and locale. */
    private final Map<List<Object>, MemoryPropertyMap> maps = new HashMap<List<Object>, MemoryPropertyMap>();

    MemoryNode(MemoryRepository repository, MemoryNode parent, NodeName name, NodeTypeName primaryType) {
        this.repository = repository;
        this.parent = parent;
        this.name = name;
        this.primaryType = primaryType;
        this.id = repository.register(this);
    }

    /** The nodes below this one, depth first in sibling order. */
    List<MemoryNode> below() {
        List<MemoryNode> nodes = new ArrayList<MemoryNode>();
        for (MemoryNode child : children) {
            nodes.add(child);
            nodes.addAll(child.below());
        }
        return nodes;
    }

    /** True when an element of the condition's property, in its locale or any, equals its value. */
    boolean matches(PropertyCondition condition) {
        for (Map.Entry<List<Object>, MemoryPropertyMap> entry : maps.entrySet()) {
            Locale locale = (Locale) entry.getKey().get(1);
            if (!entry.getKey().get(0).equals(condition.getTypeName())
                    || (condition.getLocale() != null && !condition.getLocale().equals(locale)))
                continue;
            Value value = entry.getValue().getValue(condition.getPropertyName());
            for (int i = 0; value != null && i < value.getCount(); i++) {
                if ((condition.getIndex() == PropertyQueryElement.ANY_INDEX || condition.getIndex() == i)
                        && condition.getValue().equals(new StoredElement(value, i)))
                    return true;
            }
        }
        return false;
    }

    /** One element of a stored value, seen as a value element so the library's equality applies. */
    private static class StoredElement implements ValueElement {
        private final Value value;
        private final int index;

        StoredElement(Value value, int index) {
            this.value = value;
            this.index = index;
        }

        @Override
        public Value.Type getType() {
            return value.getType();
        }

        @Override
        public <R> R read(ValueElementReader<R> reader) {
            return value.read(index, reader);
        }

        @Override
        public boolean isNull() {
            return false;
        }
    }

    @Override
    public Repository getRepository() {
        return repository;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public NodeName getName() {
        return name;
    }

    @Override
    public NodePath getPath() {
        return parent == null ? new NodePath(NodePath.ROOT_PATH) : parent.getPath().append(name).build();
    }

    @Override
    public Node getParent() {
        return parent;
    }

    @Override
    public Node getNode(String name) {
        for (MemoryNode child : children) {
            if (child.name.toString().equals(name))
                return child;
        }
        return null;
    }

    @Override
    public Node createNode(NodeName name, NodeTypeName primaryType, NodeTypeName[] secondaryTypes) {
        if (getNode(name.toString()) != null)
            throw new NodeAlreadyExistsException(getPath(), name);
        MemoryNode child = new MemoryNode(repository, this, name, primaryType);
        if (secondaryTypes != null)
            child.secondaryTypes.addAll(Arrays.asList(secondaryTypes));
        children.add(child);
        return child;
    }

    @Override
    @SafeVarargs
    public final Node createNode(NodeName name, Class<? extends Properties> primaryType, Class<? extends Properties>... secondaryTypes) {
        NodeTypeName[] secondaryNames = new NodeTypeName[secondaryTypes.length];
        for (int i = 0; i < secondaryTypes.length; i++)
            secondaryNames[i] = Properties.typeName(secondaryTypes[i]);
        return createNode(name, Properties.typeName(primaryType), secondaryNames);
    }

    @Override
    public void delete() {
        for (MemoryNode node : below())
            repository.forget(node);
        repository.forget(this);
        parent.children.remove(this);
    }

    @Override
    public void rename(NodeName name) {
        if (parent.getNode(name.toString()) != null)
            throw new NodeAlreadyExistsException(parent.getPath(), name);
        this.name = name;
    }

    @Override
    public PropertyMap addType(NodeTypeName typeName) {
        if (!hasType(typeName))
            secondaryTypes.add(typeName);
        return getProperties(typeName, repository.getWorkingLocale());
    }

    @Override
    public <T extends Properties> T addType(Class<T> type) {
        addType(Properties.typeName(type));
        return getProperties(type, repository.getWorkingLocale());
    }

    /** Drops the type's values with it. */
    @Override
    public boolean removeType(NodeTypeName typeName) {
        boolean removed = secondaryTypes.remove(typeName);
        if (removed)
            maps.keySet().removeIf(key -> key.get(0).equals(typeName));
        return removed;
    }

    @Override
    public <T extends Properties> boolean removeType(Class<T> type) {
        return removeType(Properties.typeName(type));
    }

    @Override
    public boolean hasType(NodeTypeName typeName) {
        return primaryType.equals(typeName) || secondaryTypes.contains(typeName);
    }

    @Override
    public <T extends Properties> boolean hasType(Class<T> type) {
        return hasType(Properties.typeName(type));
    }

    @Override
    public PropertyMap getProperties(NodeTypeName typeName, Locale locale) {
        return maps.computeIfAbsent(Arrays.<Object>asList(typeName, locale), key -> new MemoryPropertyMap(locale));
    }

    @Override
    public <T extends Properties> T getProperties(Class<T> type, Locale locale) {
        try {
            return type.getConstructor(Node.class, PropertyMap.class, ValueFactory.class)
                    .newInstance(this, getProperties(Properties.typeName(type), locale), repository.factory);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " has no (Node, PropertyMap, ValueFactory) constructor", e);
        }
    }

    @Override
    public <T extends Properties> T as(Class<T> type) {
        return addType(type);
    }

    @Override
    public NodeQuery createQuery(String alias) {
        return new MemoryQuery(this);
    }

    @Override
    public Node getRootNode() {
        throw new UnsupportedOperationException();
    }

    @Override
    public NodeTypeName getPrimaryType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public NodeTypeName[] getSecondaryTypes() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<Node> getNodes() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Node> getNodes(int offset, int max) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getNumberOfNodes() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean promoteType(NodeTypeName typeName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T extends Properties> boolean promoteType(Class<T> type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Properties as(NodeTypeName typeName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Properties as(NodeTypeName typeName, Locale locale) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PropertyMap getContent(Locale locale) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void renumber(int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTreeNumber() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Node> getTrail() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getDepth() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reindex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<NodeVersion> getVersions() {
        throw new UnsupportedOperationException();
    }

    @Override
    public NodeVersion createVersion(String label, Locale locale) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void moveBefore(NodePath path, NodeName nextName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void release(Locale... locales) {
        throw new UnsupportedOperationException();
    }
}
