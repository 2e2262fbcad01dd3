/*
 * Action removing the node at its inherited path, which is set through setPath.
 */
package instore.content.actions;

public class DeleteNode extends AbstractNodeAction
{
    @Override
    public <T> T execute(ActionProcessor<T> processor)
    {
        return processor.process(this);
    }
}
