/*
 * Wraps a possibly null Node as an element of type REFERENCE; read calls the reader's Node
 * overload, chosen at compile time.
 */
package instore.content.values;

import instore.content.Node;
import instore.content.Value;
import instore.content.ValueElementReader;

/**
 * Value whose value is of type <code>Node</code>.
 *
 */
public class ReferenceValueElement extends AbstractValueElement<Node> {

    private static final long serialVersionUID = -2878804368695181925L;

    public ReferenceValueElement(Node element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.REFERENCE;
    }

    @Override
    public <R> R read(ValueElementReader<R> getter) {
        return getter.read(element);
    }

}
