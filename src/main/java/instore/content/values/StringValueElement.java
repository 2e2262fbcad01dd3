/*
 * Wraps a possibly null String as a STRING element; read calls the reader's String overload,
 * chosen at compile time from the field's static type.
 */
package instore.content.values;

import instore.content.Value;
import instore.content.ValueElementReader;

/**
 * Value implementation of type <code>String</code>.
 *
 */
public class StringValueElement extends AbstractValueElement<String> {

    private static final long serialVersionUID = -4788962380898212062L;

    public StringValueElement(String element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.STRING;
    }

    @Override
    public <R> R read(ValueElementReader<R> getter) {
        return getter.read(element);
    }

}
