/*
 * Action naming a node path and a secondary type to strip from that node; DefaultActionProcessor
 * turns it into Node.removeType.
 */
package instore.content.actions;

import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;

public class RemoveSecondaryType extends AbstractNodeAction
{
    private NodeTypeName typeName;

    public RemoveSecondaryType()
    {
    }

    /**
     * Validity still depends only on the path; a null type name is accepted here.
     */
    public RemoveSecondaryType(NodePath nodePath, NodeTypeName typeName)
    {
        super(nodePath);
        this.typeName = typeName;
    }

    @Override
    public <T> T execute(ActionProcessor<T> processor)
    {
        return processor.process(this);
    }

    public void setTypeName(NodeTypeName typeName)
    {
        this.typeName = typeName;
    }

    public NodeTypeName getTypeName() {
        return typeName;
    }
}
