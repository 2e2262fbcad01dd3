/*
 * Contract for building a value of type T from one content Node.
 */
package instore.content.util;

import instore.content.Node;

public interface Factory<T>
{
    T create(Node element);
}
