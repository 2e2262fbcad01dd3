package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodeNameFormatException;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.NodeTypeNameFormatException;
import instore.content.query.NodeQuery;
import instore.content.version.NodeVersion;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Node capability
 */
public interface Node {
    /**
     * Get the repository for this node
     * @return repository
     */
    Repository getRepository();

    /**
     * Get the content root node
     * @return root node
     */
    Node getRootNode();

    /**
     * Get the repository identifier
     * @return id
     */
    Long getId();

    /**
     * Get the name of the node primary property type
     * @return type name
     */
    NodeTypeName getPrimaryType();

    /**
     * Get the names of the node secondary property types
     * @return secondary type names
     */
    NodeTypeName[] getSecondaryTypes();

    /**
     * Get child nodes
     * @return child nodes
     */
    Set<Node> getNodes();

    /**
     * Get a list of a subset of child nodes
     * @param offset
     * @param max
     * @return child nodes
     */
    List<Node> getNodes(int offset, int max);

    /**
     * Get the number of child nodes
     * @return number of child nodes
     */
    int getNumberOfNodes();

    /**
     * Get a named child node
     * @param name node name
     * @return child node
     */
    Node getNode(String name);

    /**
     * Create a child node
     * @param name node name
     * @param primaryType name of primary type
     * @param secondaryTypes names of secondary types
     * @return new node
     * @throws NodeAlreadyExistsException node already exists
     */
    Node createNode(NodeName name, NodeTypeName primaryType, NodeTypeName[] secondaryTypes) throws NodeAlreadyExistsException, NoSuchTypeException;

    /**
     * Create a child node
     * @param name node name
     * @param primaryType type of primary type
     * @param secondaryTypes types of secondary types
     * @return new node
     * @throws NodeAlreadyExistsException node already exists
     */
    Node createNode(NodeName name, Class<? extends Properties> primaryType, Class<? extends Properties>... secondaryTypes) throws NodeNameFormatException,
            NodeAlreadyExistsException, NoSuchTypeException;

    /**
     * Add another type
     * @param typeName name of type
     * @return value record for the new named type
     * @throws NodeTypeNameFormatException unknown type
     */
    PropertyMap addType(NodeTypeName typeName) throws NodeTypeNameFormatException;

    /**
     * Add another type
     * @param type of properties class
     * @return value record for the new named type
     */
    <T extends Properties> T addType(Class<T> type);

    /**
     * Remove a secondary type. CAUTION using this method as the property
     * value will also be removed.
     * @param typeName name of type to remove
     * @return true if the type was removed
     */
    boolean removeType(NodeTypeName typeName);

    /**
     * Remove a secondary type. CAUTION using this method as the property
     * value will also be removed.
     * @param type of properties class
     * @return true if the type was removed
     */
    <T extends Properties> boolean removeType(Class<T> type);

    /**
     * Promote a secondary type
     * @param typeName name of type to promote
     * @return true if this was promoted, otherwise the type must already be
     * the primary type
     * @throws NodeTypeNameFormatException
     */
    boolean promoteType(NodeTypeName typeName) throws NodeTypeNameFormatException;

    /**
     * Promote a secondary type
     * @param type of properties class type to promote
     * @return true if this was promoted, otherwise the type must already be
     * the primary type
     */
    <T extends Properties> boolean promoteType(Class<T> type);

    /**
     * Has the named type
     * @param typeName named type
     * @return true if the type is on the node instance
     * @throws NodeTypeNameFormatException
     */
    boolean hasType(NodeTypeName typeName) throws NodeTypeNameFormatException;

    /**
     * Has the type
     * @param type of properties class type
     * @return true if the type is on the node instance
     */
    <T extends Properties> boolean hasType(Class<T> type);

    /**
     * Get the raw property map that stores the property values for named type
     * @param typeName name of type
     * @param locale return the properties for this locale
     * @return properties for the named type
     * @throws NodeTypeNameFormatException
     */
    PropertyMap getProperties(NodeTypeName typeName, Locale locale) throws NodeTypeNameFormatException;

    /**
     * Get a properties instance that allows fast named address to property data storage
     * @param type to get
     * @param locale return the properties for this locale
     * @return properties instance
     */
    <T extends Properties> T getProperties(Class<T> type, Locale locale);

    /**
     * Add type return properties
     * @param type to get or add
     * @return properties instance
     */
    <T extends Properties> T as(Class<T> type);

    /**
     * Add type and return properties
     * @param typeName to get or add
     * @return properties or null if type can't be either found or created
     */
    Properties as(NodeTypeName typeName);

    /**
     * Add type and return properties
     * @param typeName to get or add
     * @param locale select specific locale
     * @return properties or null if type can't be either found or created
     */
    Properties as(NodeTypeName typeName, Locale locale);

    /**
     * Get the property set that represents the content of the node
     * @param locale select specific locale
     * @return content properties
     */
    PropertyMap getContent(Locale locale);

    /**
     * Renumber all the siblings of this sibling.
     * @param offset user specified offset
     */
    void renumber(int offset);

    /**
     * Return the name of this node.
     * @return node name
     */
    NodeName getName();

    /**
     * Return the node path
     * @return path
     */
    NodePath getPath();

    /**
     * Return the node index in terms of an ordered list of siblings.
     * @return sibling index
     */
    int getIndex();

    /**
     * Return the tree number of this node - a multi level index for siblings.
     * @return tree number
     */
    String getTreeNumber();

    /**
     * Get the parent node
     * @return node
     */
    Node getParent();

    /**
     * Get node trail
     * @return 0..n nodes
     */
    List<Node> getTrail();

    /**
     * Get the node depth in the repository hierarchy, ie: the root node is depth zero
     * and a depth one node will be a child of a node with depth zero (ie: a child of A root).
     * @return node depth
     */
    int getDepth();

    /**
     * Delete this node and any child nodes
     */
    void delete() throws IOException;

    /**
     * Reindex the node
     */
    void reindex();

    /**
     * Create a query with a given root
     * @param alias alias that the query's conditions use for the nodes it finds
     * @return query
     */
    NodeQuery createQuery(String alias);

    /**
     * Get the version list
     * @return versions
     */
    Collection<NodeVersion> getVersions();

    /**
     * Create a version
     * @param label descriptive label
     * @param locale version locale
     * @return new node version
     */
    NodeVersion createVersion(String label, Locale locale);

    /**
     * Rename a node
     * @param name new name
     */
    void rename(NodeName name) throws NodeNameFormatException, NodeAlreadyExistsException;

    /**
     * Move before
     * @param path of intended parent
     * @param nextName name of the sibling to move before
     */
    void moveBefore(NodePath path, NodeName nextName);

    /**
     * Release a node by locale
     * @param locales to release
     */
    void release(Locale... locales);
}
