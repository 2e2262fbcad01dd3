/*
 * Wraps a possibly null FileHandle as an element whose type is reported as XFILE, not FILE. read
 * calls the reader's FileHandle overload, which Java chooses at compile time from the field's
 * static type.
 */
package instore.content.values;

import instore.content.FileHandle;
import instore.content.Value;
import instore.content.ValueElement;
import instore.content.ValueElementReader;

/**
 * Value whose value is of type <code>FileHandle</code>.
 *
 */
public class FileHandleValueElement extends AbstractValueElement<FileHandle> implements ValueElement {

    private static final long serialVersionUID = 2471885011347165794L;

    public FileHandleValueElement(FileHandle element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.XFILE;
    }

    @Override
    public <R> R read(ValueElementReader<R> getter) {
        return getter.read(element);
    }

}
