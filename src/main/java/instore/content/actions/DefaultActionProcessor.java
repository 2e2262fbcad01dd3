/*
 * Applies actions to a Repository. Every process overload first resolves the action's path to a
 * Node through the repository, then calls one Node operation. It returns the node affected, or for
 * CreateNode the node created. The Iterable overload runs a batch in order by letting each action
 * dispatch back to this processor.
 */
package instore.content.actions;

import instore.content.Node;
import instore.content.PropertyMap;
import instore.content.Repository;
import instore.content.RepositoryException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DefaultActionProcessor implements ActionProcessor<Node>
{
    private final Repository repository;

    public DefaultActionProcessor(Repository repository)
    {
        super();
        this.repository = repository;
    }

    @Override
    public Repository getRepository()
    {
        return repository;
    }

    @Override
    public Node process(CreateNode action)
    {
        Node parent = getNode(action);
        return parent.createNode(action.getName(), action.getPrimaryType(), action.getSecondaryTypes());
    }

    @Override
    public Node process(DeleteNode action)
    {
        // The returned node has already been deleted, so it serves only as a handle to what was
        // removed; an IOException from delete is rethrown unchecked as RepositoryException.
        Node node = getNode(action);

        try
        {
            node.delete();
            return node;
        } catch (IOException ioe)
        {
            throw new RepositoryException(ioe);
        }
    }

    @Override
    public Node process(RenameNode action)
    {
        Node node = getNode(action);
        node.rename(action.getName());
        return node;
    }

    @Override
    public Node process(SetProperty action)
    {
        Node node = getNode(action);
        // The property map is chosen by the action's type name and locale before the single value
        // is set in it.
        PropertyMap properties = node.getProperties(action.getTypeName(), action.getLocale());
        properties.setValue(action.getPropertyName(), action.getValue());
        return node;
    }

    @Override
    public Node process(AddSecondaryType action) {
        Node node = getNode(action);
        node.addType(action.getTypeName());
        return node;
    }

    @Override
    public Node process(RemoveSecondaryType action)
    {
        Node node = getNode(action);
        node.removeType(action.getTypeName());
        return node;
    }

    @Override
    public Iterable<Node> process(Iterable<Action> actions)
    {
        List<Node> nodes = new ArrayList<Node>();
        // Results are collected in action order; an exception from one action stops the loop,
        // leaving the earlier actions executed and no list returned.
        for (Action action : actions)
        {
            nodes.add(action.execute(this));
        }
        return nodes;
    }

    @Override
    public Node process(NoAction action) {
        return getNode(action);
    }

    /**
     * Every overload finds its node through this, so overriding it changes node lookup for all
     * action kinds at once.
     */
    protected Node getNode(Action action) {
        return repository.getNode(action.getPath());
    }
}
