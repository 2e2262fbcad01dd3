/*
 * Action giving a node's current path and the new name it should take; the processor renames the
 * node found at that path.
 */
package instore.content.actions;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

public class RenameNode extends AbstractNodeAction
{
    private NodeName name;

    public RenameNode()
    {
    }

    public RenameNode(NodePath oldPath, NodeName name)
    {
        super(oldPath);
        this.name = name;
    }

    /**
     * Keeps the base rule: the action is valid only when the old path is set, regardless of the
     * new name.
     */
    @Override
    public boolean isValid()
    {
        return super.isValid();
    }

    @Override
    public <T> T execute(ActionProcessor<T> processor)
    {
        return processor.process(this);
    }

    public void setName(NodeName name)
    {
        this.name = name;
    }

    public NodeName getName() {
        return name;
    }
}
