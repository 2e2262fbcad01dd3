/*
 * Action naming a node path and a type to add to that node as a secondary type; execute hands it
 * to the processor's matching overload.
 */
package instore.content.actions;

import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;

public class AddSecondaryType extends AbstractNodeAction
{
    private NodeTypeName typeName;

    public AddSecondaryType()
    {
    }

    public AddSecondaryType(NodePath path, NodeTypeName type)
    {
        super(path);
        setTypeName(type);
    }

    public void setTypeName(NodeTypeName typeName)
    {
        this.typeName = typeName;
    }

    public NodeTypeName getTypeName()
    {
        return typeName;
    }

    /**
     * Double dispatch: the static type of this selects process(AddSecondaryType).
     */
    @Override
    public <T> T execute(ActionProcessor<T> processor)
    {
        return processor.process(this);
    }
}
