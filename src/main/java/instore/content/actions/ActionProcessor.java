/*
 * Visitor over action kinds: each action's execute calls the process overload for its own class,
 * and T is the result type per action.
 */
package instore.content.actions;

import instore.content.Repository;

public interface ActionProcessor<T>
{
    Repository getRepository();

    T process(NoAction action);

    T process(CreateNode action);
    T process(DeleteNode action);

    T process(RenameNode action);
    T process(SetProperty action);

    T process(AddSecondaryType action);
    T process(RemoveSecondaryType action);

    Iterable<T> process(Iterable<Action> action);
}
