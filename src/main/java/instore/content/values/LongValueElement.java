/*
 * Wraps a possibly null Long as a LONG element; read calls the reader's Long overload, chosen at
 * compile time from the field's static type.
 */
package instore.content.values;

import instore.content.Value;
import instore.content.ValueElementReader;

/**
 * Value implementation of type <code>Long</code>.
 *
 */
public class LongValueElement extends AbstractValueElement<Long> {

    private static final long serialVersionUID = 3664478706904849821L;

    public LongValueElement(Long element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.LONG;
    }

    @Override
    public <R> R read(ValueElementReader<R> getter) {
        return getter.read(element);
    }

}
