/*
 * Wraps a possibly null NodePath as a PATH element; read calls the reader's NodePath overload,
 * which Java chooses at compile time from the field's static type.
 */
package instore.content.values;

import instore.content.Value;
import instore.content.ValueElementReader;
import instore.content.name.NodePath;

/**
 * Value implementation of type <code>NodePath</code>.
 *
 */
public class PathValueElement extends AbstractValueElement<NodePath> {

    private static final long serialVersionUID = 3685629873913634630L;

    public PathValueElement(NodePath element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.PATH;
    }

    @Override
    public <R> R read(ValueElementReader<R> reader) {
        return reader.read(element);
    }
}
