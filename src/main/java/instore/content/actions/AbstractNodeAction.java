/*
 * Base for actions that target one node by path; it holds that path and treats an action as valid
 * exactly when a path is set.
 */
package instore.content.actions;

import instore.content.name.NodePath;

public abstract class AbstractNodeAction implements Action
{
    private NodePath path;

    /**
     * Leaves the path null, so isValid is false until setPath is called.
     */
    public AbstractNodeAction()
    {
    }

    public AbstractNodeAction(final NodePath path)
    {
        this.path = path;
    }

    public void setPath(final NodePath path)
    {
        this.path = path;
    }

    @Override
    public NodePath getPath()
    {
        return path;
    }

    public boolean isValid()
    {
        return path != null;
    }
}
