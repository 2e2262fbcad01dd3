package instore.content;

/**
 * Basically a copy of value as single element.
 * 
 */
public interface ValueElement {

    /**
     * Get the value type of this element.
     * 
     * @return Value instance type of this element.
     */
    public Value.Type getType();

    /**
     * Read (or evaluate if you prefer) an element class instance.
     * 
     * @param reader the reader instance to handle the read element.
     * @return value read via the specified reader.
     */
    public <R> R read(ValueElementReader<R> reader);

    /**
     * Indicate if this element instance is empty or null (based on type).
     *
     * @return true if the element is empty or null.
     */
    public boolean isNull();

}
