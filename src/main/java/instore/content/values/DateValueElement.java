/*
 * Wraps a possibly null Date as a DATE element; read calls the reader's Date overload, chosen at
 * compile time from the field's static type.
 */
package instore.content.values;

import instore.content.Value;
import instore.content.ValueElementReader;

import java.util.Date;

/**
 * Value implementation of type <code>Date</code>.
 *
 */
public class DateValueElement extends AbstractValueElement<Date> {

    private static final long serialVersionUID = 1088787322352103484L;

    public DateValueElement(Date element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.DATE;
    }

    @Override
    public <R> R read(ValueElementReader<R> reader) {
        return reader.read(element);
    }

}
