/*
 * Stands for an absent value that still carries a Value.Type. isNull is always true, and read
 * dispatches a typed null so readers behave as they would for a non-null element of that type. It
 * implements ValueElement directly rather than extending AbstractValueElement.
 */
package instore.content.values;

import instore.content.File;
import instore.content.FileHandle;
import instore.content.Node;
import instore.content.Value;
import instore.content.ValueElement;
import instore.content.ValueElementReader;
import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Value whose value is <code>null</code>.
 *
 */
public class NullValueElement implements ValueElement {

    /**
     * The type this null stands in for; it decides which reader overload read calls.
     */
    private final Value.Type type;

    public NullValueElement(Value.Type type) {
        this.type = type;
    }

    @Override
    public Value.Type getType() {
        return type;
    }

    @Override
    public boolean isNull() {
        return true;
    }

    @Override
    public <R> R read(ValueElementReader<R> reader) {
        // Each null is cast to the overload's parameter type so the compiler picks that overload.
        // For example, type DATE calls read((Date) null), so a reader converting values sees a
        // Date-typed absence.
        switch (type) {
            case BOOLEAN:
                return reader.read((Boolean) null);
            case LONG:
                return reader.read((Long) null);
            case DOUBLE:
                return reader.read((Double) null);
            case STRING:
                return reader.read((String) null);
            case DATE:
                return reader.read((Date) null);
            case LOCALE:
                return reader.read((Locale) null);
            case REFERENCE:
                return reader.read((Node) null);
            case FILE:
                return reader.read((File) null);
            case XFILE:
                return reader.read((FileHandle) null);
            case PATH:
                return reader.read((NodePath) null);
            case NAME:
                return reader.read((NodeName) null);
            case MAP:
                return reader.read((Map<String, Value>) null);
        }
        // Reached only for a type matched by no case above, including a null type, which makes the
        // switch throw. The reader is then never called and the result is null.
        return null;
    }

}
