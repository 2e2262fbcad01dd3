package instore.content;

import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.NodeTypeNameFormatException;
import instore.content.query.NodeQuery;
import instore.content.types.ContentType;

import java.util.Locale;

/**
 * Represents an instance of the content repository.
 *
 */
public interface Repository {

    /**
     * Get a handle to the Locale indicating the intended locale for the current the state of this
     * repository instance.
     * 
     * @return A handle to the working locale for the current state of this repository.
     */
    public Locale getWorkingLocale();

    /**
     * Set the working locale for the current session.
     * 
     * @param locale The intended working locale.
     * @throws RepositoryException Thrown if a problem is encountered trying to set the locale.
     */
    public void setWorkingLocale(Locale locale) throws RepositoryException;

    /**
     * Get the root node of the repository.
     * 
     * @return The root node.
     */
    public Node getRootNode();

    /**
     * Get a node from repository by its path.
     * 
     * @param nodePath Node path.
     * @return Node or null.
     */
    public Node getNode(NodePath nodePath);

    /**
     * Get a node from the repository by its NodeId.
     * 
     * @param nodeId the node id
     * @return Node instance or null.
     */
    public Node getNode(Long nodeId);

    /**
     * Get the definition by its NodeTypeName from repository.
     * 
     * @param typeName the content type name
     * @return the ContentType or null.
     * @throws NodeTypeNameFormatException if the content type name is ill-formed
     */
    public ContentType getContentType(NodeTypeName typeName) throws NodeTypeNameFormatException;

    /**
     * Create a query reference.
     * 
     * @param criteria where to start and how to filter the query.
     * @param query query text
     * @return the query reference.
     */
    public NodeQuery createQuery(NodePath criteria, String query);

    /**
     * Get a content-aware content user by its name. Generally this will be a login name.
     * 
     * @param name the user's login name
     * @return contentUser instance or null, if user with this name does not exist
     */
    public ContentUser getContentUser(String name);

}
