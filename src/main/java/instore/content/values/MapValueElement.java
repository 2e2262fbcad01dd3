/*
 * Wraps a possibly null map of string keys to Value objects as a MAP element. read passes the map
 * itself to the reader's Map overload, chosen at compile time.
 */
package instore.content.values;

import instore.content.Value;
import instore.content.ValueElementReader;

import java.util.Map;

/**
 * Value whose value is of type <code>Map[String,Value]</code>.
 *
 */
public class MapValueElement extends AbstractValueElement<Map<String, Value>> {

    private static final long serialVersionUID = -858962007584182531L;

    public MapValueElement(Map<String, Value> element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.MAP;
    }

    @Override
    public <R> R read(ValueElementReader<R> getter) {
        return getter.read(element);
    }

}
