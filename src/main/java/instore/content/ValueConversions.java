/*
 * Declares conversions of a Value to an array of one element type per method. It also declares two
 * convert methods, which turn a whole Value or a single ValueElement into another Value.Type and
 * may throw ValueConversionException.
 */
package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/*

    Conversions of Value instances to arrays of the core element types
    and between value types.

 */

public interface ValueConversions {
    
    public Boolean[] toBoolean(Value value);
    
    public Long[] toLong(Value value);

    public Double[] toDouble(Value value);

    public Date[] toDate(Value value);

    public Locale[] toLocale(Value value);

    public String[] toString(Value value);

    public NodePath[] toPath(Value value);

    public NodeName[] toName(Value value);

    public Node[] toReference(Value value);

    public File[] toFile(Value value);

    public FileHandle[] toXFile(Value value);

    /**
     * The map values here are typed loosely, unlike the Map<String, Value> used by the readers and
     * the factory.
     */
    public Map<String, ?>[] toMap(Value value);
    

    public Value convert(Value value, Value.Type targetType) throws ValueConversionException;

    public ValueElement convert(ValueElement element, Value.Type target) throws ValueConversionException;

}
