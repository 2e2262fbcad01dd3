/*
 * Stores a file, such as an image or a document, as a FileHandle under the xfile property. Callers
 * either take the handle itself through getFile, or pass a ValueElementReader to readFile.
 * readFile applies that reader to the first element of the property and returns whatever result
 * type the reader produces.
 */
package instore.content.types;

import instore.content.FileHandle;
import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueElementReader;
import instore.content.ValueFactory;
import instore.content.annotations.ContentType;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

/**
 * <b>Definition:</b> XFile/XFileElement is the basic types for storing images, PDF:s
 * Word-documents etc.
 */
@ContentType(name="XFile", builtin = true)
public class XFile extends Properties {
    public static final String CTYPE = "XFile";
    public static final NodeTypeName TYPE_NAME = NodeTypeName
            .fromString(CTYPE);
    
    public static final PropertyName P_XFILE = PropertyName.fromString("xfile");

    public XFile(Node node, PropertyMap properties, ValueFactory factory) {
        super(node, properties, factory);
    }

    public FileHandle getFile() {
        return readFirst(P_XFILE);
    }

    public void setFile(FileHandle file) {
        write(P_XFILE, file);
    }
    
    public <R> R readFile(ValueElementReader<R> reader) {
        // Index 0 means only the first element of the xfile value is read, even if the property
        // holds several.
        return properties.getValue(P_XFILE).read(0, reader);
    }
}
