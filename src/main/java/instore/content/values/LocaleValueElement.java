/*
 * Wraps a possibly null Locale as a LOCALE element; read calls the reader's Locale overload, which
 * Java chooses at compile time from the field's static type.
 */
package instore.content.values;

import instore.content.Value;
import instore.content.ValueElementReader;

import java.util.Locale;

/**
 * Value implementation of type <code>Locale</code>.
 *
 */
public class LocaleValueElement extends AbstractValueElement<Locale> {

    private static final long serialVersionUID = -1965285368979112101L;

    public LocaleValueElement(Locale element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.LOCALE;
    }

    @Override
    public <R> R read(ValueElementReader<R> getter) {
        return getter.read(element);
    }

}
