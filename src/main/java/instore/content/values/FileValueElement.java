/*
 * Wraps a possibly null File as a FILE element; read calls the reader's File overload. That
 * overload is distinct from the FileHandle one used for XFILE and is chosen at compile time.
 */
package instore.content.values;

import instore.content.File;
import instore.content.Value;
import instore.content.ValueElement;
import instore.content.ValueElementReader;

/**
 * Value whose value is of type <code>File</code>.
 *
 */
public class FileValueElement extends AbstractValueElement<File> implements ValueElement {

    private static final long serialVersionUID = -5887333310590082949L;

    public FileValueElement(File element) {
        super(element);
    }

    @Override
    public Value.Type getType() {
        return Value.Type.FILE;
    }

    @Override
    public <R> R read(ValueElementReader<R> getter) {
        return getter.read(element);
    }

}
