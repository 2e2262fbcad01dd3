/*
 * Wraps a possibly null Double as a DOUBLE element; read calls the reader's Double overload,
 * chosen at compile time from the field's static type.
 */
package instore.content.values;

import instore.content.Value;
import instore.content.ValueElementReader;

/**
 * Value implementation of type <code>Double</code>.
 *
 */
public class DoubleValueElement extends AbstractValueElement<Double> {

    private static final long serialVersionUID = 3271548161448135877L;

    public DoubleValueElement(Double element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.DOUBLE;
    }

    @Override
    public <R> R read(ValueElementReader<R> getter) {
        return getter.read(element);
    }

}
