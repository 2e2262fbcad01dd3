/*
 * Action describing a new child node. The inherited path is the parent's path, and the name,
 * primary type and secondary types describe the child that a processor creates under it.
 */
package instore.content.actions;

import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;

public class CreateNode extends AbstractNodeAction implements Action {

    private NodeName name;
    private NodeTypeName primaryType;
    /**
     * Passed to the processor as given; the array is stored by reference, so later changes to it
     * by the caller show through.
     */
    private NodeTypeName[] secondaryTypes;

    public CreateNode()
    {
    }

    /**
     * The first argument is stored as the inherited path, so getPath returns the parent, not the
     * path of the node to be created.
     */
    public CreateNode(NodePath parentPath, NodeName nodeName, NodeTypeName primaryType, NodeTypeName[] secondaryTypes)
    {
        super(parentPath);

        this.name = nodeName;
        this.primaryType = primaryType;
        this.secondaryTypes = secondaryTypes;
    }

    public NodeName getName()
    {
        return name;
    }

    public void setName(NodeName name)
    {
        this.name = name;
    }

    public NodeTypeName getPrimaryType()
    {
        return primaryType;
    }

    public void setPrimaryType(NodeTypeName primaryType)
    {
        this.primaryType = primaryType;
    }

    public NodeTypeName[] getSecondaryTypes() {
        return secondaryTypes;
    }

    public void setSecondaryTypes(NodeTypeName[] secondaryTypes)
    {
        this.secondaryTypes = secondaryTypes;
    }

    /**
     * Overrides the base check and reports true whatever the fields hold, including a null parent
     * path.
     */
    public boolean isValid()
    {
        return true;
    }

    @Override
    public <T> T execute(ActionProcessor<T> processor)
    {
        return processor.process(this);
    }
}
