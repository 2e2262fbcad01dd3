/*
 * Fluent builder of paths: every adding method returns the builder for chaining, and build returns
 * the NodePath. The BuilderImpl in NodePath also empties itself on build.
 */
package instore.content.name;

import java.util.Collection;

public interface NodePathBuilder {

    NodePathBuilder element(NodeName name);

    NodePathBuilder element(String name) throws NodeNameFormatException;

    NodePathBuilder path(NodePath path);

    NodePathBuilder path(String path) throws NodePathFormatException;

    NodePathBuilder names(Collection<NodeName> names);

    NodePathBuilder names(Iterable<NodeName> names);

    NodePathBuilder elements(Iterable<String> names) throws NodeNameFormatException;

    NodePathBuilder names(NodeName... names);

    NodePath build();

}
