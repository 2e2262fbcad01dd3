/*
 * Action that changes nothing; processing it just resolves and returns the node at its path.
 */
package instore.content.actions;

import instore.content.name.NodePath;

public class NoAction extends AbstractNodeAction
{
    public NoAction(NodePath path)
    {
        super(path);
    }

    @Override
    public <T> T execute(ActionProcessor<T> processor) {
        return processor.process(this);
    }
}
