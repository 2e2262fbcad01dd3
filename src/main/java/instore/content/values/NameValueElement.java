/*
 * Wraps a possibly null NodeName as an element of type NAME. read calls the reader's NodeName
 * overload, which Java chooses at compile time from the field's static type.
 */
package instore.content.values;

import instore.content.Value;
import instore.content.ValueElementReader;
import instore.content.name.NodeName;

/**
 * Value implementation of type <code>NodeName</code>.
 *
 */
public class NameValueElement extends AbstractValueElement<NodeName> {

    private static final long serialVersionUID = 5710116989637265783L;

    public NameValueElement(NodeName element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.NAME;
    }

    @Override
    public <R> R read(ValueElementReader<R> reader) {
        return reader.read(element);
    }

}
