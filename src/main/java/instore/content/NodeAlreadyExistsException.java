/*
 * Signals that a child name is already taken under a parent path. It keeps the parent path and the
 * name so callers can read them back, and builds its message from them.
 */
package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

public class NodeAlreadyExistsException extends RepositoryException {

    private final NodePath parentPath;
    private final NodeName name;

    public NodeAlreadyExistsException(NodePath parentPath, NodeName name) {
        this.parentPath = parentPath;
        this.name = name;
    }

    public NodePath getParentPath() {
        return this.parentPath;
    }

    public NodeName getName() {
        return this.name;
    }

    @Override()
    public String getMessage() {
        // The text comes from the toString of the name and the path, and it is rebuilt on each
        // call.
        return String.format("A node named %s already exists in %s", this.name, this.parentPath);
    }

}
