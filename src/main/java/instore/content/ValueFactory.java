package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Factory for Value and ValueElement instances.
 *
 */
public interface ValueFactory {

    /**
     * The file repository behind File values.
     */
    public FileRepository fileRepository();

    /**
     * Create a value class for single Boolean value.
     * 
     * @param value the Boolean value.
     * @return the instantiated value.
     */
    public Value create(Boolean value);

    /**
     * Create a value class for single Long value.
     * 
     * @param value the Long value.
     * @return the instantiated value.
     */
    public Value create(Long value);

    /**
     * Create a property value for the specified the Double value.
     * 
     * @param value the Double to be used for the value.
     * @return the instantiated value.
     */
    public Value create(Double value);

    /**
     * Create value class for single Locale value.
     * 
     * @param locale the Locale value.
     * @return the instantiated value.
     */
    public Value create(Locale locale);

    /**
     * Create value class for single String value.
     * 
     * @param value the String value.
     * @return the instantiated value.
     */
    public Value create(String value);

    /**
     * Create value class for single PATH value.
     * 
     * @param value the NodePath for the value.
     * @return the instantiated value.
     */
    public Value create(NodePath value);

    /**
     * Create value class for single NAME value.
     * 
     * @param value the NodeName for the value.
     * @return the instantiated value.
     */
    public Value create(NodeName value);

    /**
     * Create value class for single Date value.
     * 
     * @param value the Date for the value.
     * @return the instantiated value.
     */
    public Value create(Date value);

    /**
     * Create value class for single File value.
     * 
     * @param value the File for the value.
     * @return the instantiated value.
     */
    public Value create(File value);

    /**
     * Create property value for the specified FileHandle instance.
     * 
     * @param value the FileHandle instance to use for the value.
     * @return the instantiated value.
     */
    public Value create(FileHandle value);

    /**
     * Create a value for a Reference Property.
     * 
     * @param value The Content Node reference for the value.
     * @return the instantiated value.
     */
    public Value create(Node value);

    /**
     * Create a Map containing values.
     * 
     * @param values Values filled into the Map.
     * @return the instantiated value.
     */
    public Value create(Map<String, Value> values);

    /**
     * Create value for array of Boolean values passed to this factory method.
     * 
     * @param values Array of Boolean values.
     * @return the instantiated value.
     */
    public Value create(Boolean[] values);

    /**
     * Create value for array of Long values passed to this factory method.
     * 
     * @param values Array of Long values.
     * @return the instantiated value.
     */
    public Value create(Long[] values);

    /**
     * Create value for array of Double values passed to this factory method.
     * 
     * @param values Array of Double values.
     * @return the instantiated value.
     */
    public Value create(Double[] values);

    /**
     * Create value for array of Locale values passed to this factory method.
     * 
     * @param values Array of Locale values.
     * @return the instantiated value.
     */
    public Value create(Locale[] values);

    /**
     * Create value for array of String values passed to this factory method.
     * 
     * @param values Array of String values.
     * @return the instantiated value.
     */
    public Value create(String[] values);

    /**
     * Create value for array of PATH values passed to this factory method.
     * 
     * @param values Array of NodePath values.
     * @return the instantiated value.
     */
    public Value create(NodePath[] values);

    /**
     * Create value for array of NAME values passed to this factory method.
     * 
     * @param values Array of NodeName values.
     * @return the instantiated value.
     */
    public Value create(NodeName[] values);

    /**
     * Create value for array of Date values passed to this factory method.
     * 
     * @param values Array of Date values.
     * @return the instantiated value.
     */
    public Value create(Date[] values);

    /**
     * Create value for array of File values passed to this factory method.
     * 
     * @param values Array of File values.
     * @return the instantiated value.
     */
    public Value create(File[] values);

    /**
     * Create value for array of FileHandle values passed to this factory method.
     * 
     * @param values Array of FileHandle values.
     * @return the instantiated value.
     */
    public Value create(FileHandle[] values);

    /**
     * Create value for array of Node instances passed to this factory method.
     * 
     * @param values Array of Node values.
     * @return the instantiated value.
     */
    public Value create(Node[] values);

    /**
     * Create value for array of Map instances passed to this factory method.
     * 
     * @param values Array of Map values.
     * @return the instantiated value.
     */
    public Value create(Map<String, Value>[] values);

    /**
     * Create a value class for single Boolean value.
     * 
     * @param value the Boolean value.
     * @return the instantiated value.
     */
    public ValueElement createElement(Boolean value);

    /**
     * Create a value class for single Long value.
     * 
     * @param value the Long value.
     * @return the instantiated value.
     */
    public ValueElement createElement(Long value);

    /**
     * Create value class for single Double value.
     * 
     * @param value the Double value.
     * @return the instantiated value.
     */
    public ValueElement createElement(Double value);

    /**
     * Create value class for single Locale value.
     * 
     * @param locale the Locale value.
     * @return the instantiated value.
     */
    public ValueElement createElement(Locale locale);

    /**
     * Create value class for single String value.
     * 
     * @param value the String value.
     * @return the instantiated value.
     */
    public ValueElement createElement(String value);

    /**
     * Create value class for single PATH value.
     * 
     * @param value the NodePath value.
     * @return the instantiated value.
     */
    public ValueElement createElement(NodePath value);

    /**
     * Create value class for single NAME value.
     * 
     * @param value the NodeName value.
     * @return the instantiated value.
     */
    public ValueElement createElement(NodeName value);

    /**
     * Create value class for single Date value.
     * 
     * @param value the Date value.
     * @return the instantiated value.
     */
    public ValueElement createElement(Date value);

    /**
     * Create value class for single File value.
     * 
     * @param value the File value.
     * @return the instantiated value.
     */
    public ValueElement createElement(File value);

    /**
     * Creates a single element for a FileHandle.
     */
    public ValueElement createElement(FileHandle value);

    /**
     * Create value class for single reference.
     * 
     * @param value the Node reference value.
     * @return the instantiated value.
     */
    public ValueElement createElement(Node value);

    /**
     * Create value class for single map value.
     * 
     * @param value the Map value.
     * @return the instantiated value.
     */
    public ValueElement createElement(Map<String, Value> value);

}
