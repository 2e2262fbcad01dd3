package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/*

    To be able to write any Value instance into the database,
    it should be converted to a serializable representation
    (see SerializableValue).

 */

public interface Value {

    /**
     * Type enumeration is used to describe the type of data stored in the property map.
     *
     */
    public static enum Type {
        /**
         * Each constant records the Java class of its elements; the order also fixes ordinal()
         * values.
         */
        BOOLEAN(Boolean.class), LONG(Long.class), DOUBLE(Double.class), STRING(String.class),
        DATE(Date.class), FILE(File.class), XFILE(FileHandle.class), PATH(NodePath.class),
        NAME(NodeName.class), REFERENCE(Node.class), LOCALE(Locale.class), MAP(Map.class);

        /**
         * Set once by the constructor and never changed.
         */
        private Class<?> cls;
        private Type(Class<?> cls) {
            this.cls = cls;
        }
        public Class<?> valueClass() {
            return this.cls;
        }
    }

    /**
     * Get the data type of this value.
     * 
     * @return Datatype defined for this property.
     */
    public Type getType();

    /**
     * Get the count of elements in this value.
     * 
     * @return Number of elements stored in this value.
     */
    public int getCount();

    /**
     * Read the data out of the property map using special reader object.
     * 
     * @param reader Reader for getting data of all elements.
     * @return Whatever reader returns, the return type of this method will always be same as reader's return type.
     */
    public <R> R read(ValueReader<R> reader);

    /**
     * Read a specified indexed element.
     * 
     * @param index Index of the value to examine.
     * @param reader Reader for operating on the read element value.
     * @return Whatever reader returns.
     */
    public <R> R read(int index, ValueElementReader<R> reader);

    /**
     * Shorthand method for iterating over individual value elements using the specified reader.
     * 
     * @param reader Reader for operating on value elements.
     */
    public void each(ValueElementReader<?> reader);
}
