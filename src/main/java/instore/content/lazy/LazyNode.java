/*
 * Acts as a Node proxy that puts off fetching the real node until a method needs it. Each Node
 * method forwards to getNode(), which calls the subclass's load() on first use and keeps the
 * result in a field for later calls. ById loads by id and answers getId without loading, while
 * ByPath loads by path and answers getPath, getName and getParent from the path alone. The
 * constructors only store their arguments, so building a proxy costs no repository lookup, and
 * only proxies that are actually used pay for loading.
 */
package instore.content.lazy;

import instore.content.NoSuchTypeException;
import instore.content.Node;
import instore.content.NodeAlreadyExistsException;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.Repository;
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

public abstract class LazyNode implements Node {
	
	/**
	 * Caches the result of load() and stays null until a load returns a node.
	 */
	private Node node;

	@Override
	public Node getRootNode() {
		// Like each forwarding method below, this loads the node on first use if nothing is cached
		// yet.
		return getNode().getRootNode();
	}

	@Override
	public Long getId() {
		return getNode().getId();
	}

	@Override
	public NodeTypeName getPrimaryType() {
		return getNode().getPrimaryType();
	}

	@Override
	public NodeTypeName[] getSecondaryTypes() {
		return getNode().getSecondaryTypes();
	}

	@Override
	public Set<Node> getNodes() {
		return getNode().getNodes();
	}

	@Override
	public List<Node> getNodes(int start, int max) {
		return getNode().getNodes(start, max);
	}

	@Override
	public int getNumberOfNodes() {
		return getNode().getNumberOfNodes();
	}

	@Override
	public Node getNode(String relativePath) {
		return getNode().getNode(relativePath);
	}

	@Override
	public Node createNode(
			NodeName name, 
			NodeTypeName primaryType, 
			NodeTypeName[] secondaryTypes) 
	throws NodeAlreadyExistsException, NoSuchTypeException {
		return getNode().createNode(name, primaryType, secondaryTypes);
	}

	/**
	 * The suppression covers the generic varargs array of Class types that is passed on.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Node createNode(
			NodeName name,
			Class<? extends Properties> primaryType,
			Class<? extends Properties>... secondaryTypes)
	throws NodeNameFormatException, NodeAlreadyExistsException, NoSuchTypeException {
		return getNode().createNode(name, primaryType, secondaryTypes);
	}

	@Override
	public PropertyMap addType(NodeTypeName typeName) throws NodeTypeNameFormatException {
		return getNode().addType(typeName);
	}

	@Override
	public <T extends Properties> T addType(Class<T> contentTypeClass) {
		return getNode().addType(contentTypeClass);
	}

	@Override
	public boolean removeType(NodeTypeName typeName) {
		return getNode().removeType(typeName);
	}

	@Override
	public <T extends Properties> boolean removeType(Class<T> contentTypeClass) {
		return getNode().removeType(contentTypeClass);
	}

	@Override
	public boolean promoteType(NodeTypeName typeName) throws NodeTypeNameFormatException {
		return getNode().promoteType(typeName);
	}

	@Override
	public <T extends Properties> boolean promoteType(Class<T> contentTypeClass) {
		return getNode().promoteType(contentTypeClass);
	}

	@Override
	public boolean hasType(NodeTypeName typeName) throws NodeTypeNameFormatException {
		return getNode().hasType(typeName);
	}

	@Override
	public <T extends Properties> boolean hasType(Class<T> contentTypeClass) {
		return getNode().hasType(contentTypeClass);
	}

	@Override
	public PropertyMap getProperties(NodeTypeName type, Locale locale) throws NodeTypeNameFormatException {
		return getNode().getProperties(type, locale);
	}

	@Override
	public <T extends Properties> T getProperties(Class<T> contentTypeClass, Locale locale) {
		return getNode().getProperties(contentTypeClass, locale);
	}

	@Override
	public <T extends Properties> T as(Class<T> nodeTypeClass) {
		return getNode().as(nodeTypeClass);
	}

	@Override
	public Properties as(NodeTypeName type) {
		return getNode().as(type);
	}

	@Override
	public Properties as(NodeTypeName type, Locale locale) {
		return getNode().as(type, locale);
	}

	@Override
	public PropertyMap getContent(Locale locale) {
		return getNode().getContent(locale);
	}

	@Override
	public void renumber(int wordSize) {
		getNode().renumber(wordSize);
	}

	@Override
	public NodeName getName() {
		return getNode().getName();
	}

	@Override
	public NodePath getPath() {
		return getNode().getPath();
	}

	@Override
	public int getIndex() {
		return getNode().getIndex();
	}

	@Override
	public String getTreeNumber() {
		return getNode().getTreeNumber();
	}

	@Override
	public Node getParent() {
		return getNode().getParent();
	}

	@Override
	public List<Node> getTrail() {
		return getNode().getTrail();
	}

	@Override
	public int getDepth() {
		return getNode().getDepth();
	}

	/**
	 * Sends the deletion to the loaded node, and this proxy keeps its cached reference afterwards.
	 */
	@Override
	public void delete() throws IOException {
		getNode().delete();
	}

	@Override
	public void reindex() {
		getNode().reindex();
	}

	@Override
	public NodeQuery createQuery(String alias) {
		return getNode().createQuery(alias);
	}

	@Override
	public Collection<NodeVersion> getVersions() {
		return getNode().getVersions();
	}

	@Override
	public NodeVersion createVersion(String action, Locale locale) {
		return getNode().createVersion(action, locale);
	}

	@Override
	public void rename(NodeName newName) throws NodeNameFormatException, NodeAlreadyExistsException {
		getNode().rename(newName);
	}

	@Override
	public void moveBefore(NodePath parentPath, NodeName nextName) {
		getNode().moveBefore(parentPath, nextName);
	}

	@Override
	public void release(Locale... locales) {
		getNode().release(locales);
	}
	
	// helpers

	public Node getNode() {
		// If load() returns null, nothing is cached, so the next call tries load() again, and the
		// forwarding methods then throw NullPointerException when they call through the result.
		if (this.node == null) {
			this.node = load();
		}
		
		return this.node;
	}
	
	/**
	 * Fetches the real node, and getNode() calls it only while nothing is cached.
	 */
	protected abstract Node load();

	// subclasses
	
	public static class ById extends LazyNode {
		
		/**
		 * ById identifies the node by repository id: the id and the repository come from the
		 * stored fields, and every other Node call loads the node through repository.getNode(id).
		 */
		private final Repository repository;
		
		private final Long id;
		
		public ById(Repository repository, Long id) {
			this.repository = repository;
			this.id = id;
		}
		
		@Override
		public Repository getRepository() {
			return this.repository;
		}
		
		@Override
		public Long getId() {
			// Answered from the stored id, so asking for it never triggers a load.
			return this.id;
		}
		
		@Override
		protected Node load() {
			return this.repository.getNode(this.id);
		}
		
	}
	
	/**
	 * Identifies the node by path: the path, name, parent and repository come from the stored
	 * fields, and everything else loads the node through repository.getNode(path).
	 */
	public static class ByPath extends LazyNode {
		
		private final Repository repository;
		
		private final NodePath path;

		public ByPath(Repository repository, NodePath path) {
			this.repository = repository;
			this.path = path;
		}

		@Override
		public Repository getRepository() {
			return this.repository;
		}
		
		@Override
		protected Node load() {
			return this.repository.getNode(this.path);
		}
		
		@Override
		public NodePath getPath() {
			// Returned without loading, so a ByPath still answers here even when the repository
			// has no node at that path.
			return this.path;
		}
		
		@Override
		public NodeName getName() {
			// Derived from the path without a repository lookup.
			return this.path.last();
		}
		
		@Override
		public Node getParent() {
			// A non-empty path yields another unloaded ByPath for the parent path, so walking up
			// never touches the repository, while a path of length 0 has no parent and gives null.
			if (this.path.length() > 0) {
				return new LazyNode.ByPath(this.repository, this.path.parentPath());
			} else {
				return null;
			}
		}
		
	}
	
}
