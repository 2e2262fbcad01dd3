/*
 * An operation on a repository node, run by passing an ActionProcessor to execute.
 */
package instore.content.actions;

import instore.content.name.NodePath;

public interface Action
{
    NodePath getPath();
    boolean isValid();
    <T> T execute(ActionProcessor<T> processor);
}
