package instore.content;

import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.util.Iterator;
import java.util.Locale;

/**
 *  A container for a set of property definitions keyed by their name.
 *
 */

public interface PropertyMap {

    /**
     * Get the node type definition.
     * 
     * @return The NodeTypeName of the map defined.
     */
    public NodeTypeName getDefinition();

    /**
     * Get the working Locale, indicating any localization of the map.
     * 
     * @return The workable Locale.
     */
    public Locale getLocale();

    /**
     * Get the names of the properties within this map.
     * 
     * @return An iteration of all property names in the map.
     */
    public Iterator<PropertyName> getNames();

    /**
     * Answers whether this map holds one or more values for the given property name or not.
     * 
     * @param name Property name to be checked
     * @return True if there is at least one value, false otherwise.
     */
    public boolean hasValues(PropertyName name);

    /**
     * Returns the Value stored in the given property.
     * 
     * @param name Name of the property to read
     * @return The property or null if the given property has not been set yet.
     */
    public Value getValue(PropertyName name);

    /**
     * Sets an value to the named property.
     * 
     * @param name The name of the property to set.
     * @param value The Value instance to be stored. Can be null.
     */
    public void setValue(PropertyName name, Value value);

    /**
     * Flush any changes made to this PropertyMap into the underlying storage implementation.
     * 
     */
    public void save();

    /**
     * Flush any changes made to this PropertyMap into the underlying storage implementation.
     * 
     * @param fromListener indicates if the save should notify the (any) listener of the persistence call
     */
    public void save(NodePath fromListener);

    /**
     * Force release of any locks being held by this PropertyMap.
     * 
     */
    public void release();
}
