/*
 * Wraps a possibly null Boolean as a BOOLEAN element; read calls the reader's Boolean overload,
 * which Java chooses at compile time from the field's static type.
 */
package instore.content.values;

import instore.content.Value;
import instore.content.ValueElementReader;

/**
 * Value implementation of type <code>Boolean</code>.
 *
 */
public class BooleanValueElement extends AbstractValueElement<Boolean> {

    private static final long serialVersionUID = 5149192475164969571L;

    public BooleanValueElement(Boolean element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.BOOLEAN;
    }

    @Override
    public <R> R read(ValueElementReader<R> reader) {
        return reader.read(element);
    }

}
