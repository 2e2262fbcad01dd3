/*
 * Stand-in for the content repository's property storage: one type's values of one node in one
 * locale, kept in memory. A value is stored as soon as it is set, so save has nothing to flush.
 */
package instore.memory;

import instore.content.PropertyMap;
import instore.content.Value;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

class MemoryPropertyMap implements PropertyMap {

    private final Locale locale;
    private final Map<PropertyName, Value> values = new HashMap<PropertyName, Value>();

    MemoryPropertyMap(Locale locale) {
        this.locale = locale;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public Value getValue(PropertyName name) {
        return values.get(name);
    }

    @Override
    public void setValue(PropertyName name, Value value) {
        if (value == null)
            values.remove(name);
        else
            values.put(name, value);
    }

    @Override
    public void save() {
    }

    @Override
    public void save(NodePath fromListener) {
    }

    @Override
    public NodeTypeName getDefinition() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<PropertyName> getNames() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasValues(PropertyName name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void release() {
        throw new UnsupportedOperationException();
    }
}
