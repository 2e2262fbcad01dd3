/*
 * Batch action that sets several properties of one node under one type name and locale. It has no
 * processor overload of its own; instead, execute splits it into one SetProperty per map entry.
 */
package instore.content.actions;

import instore.content.Value;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.util.Locale;
import java.util.Map;

public class SetProperties extends AbstractNodeAction {

    private NodeTypeName typeName;
    private Locale locale;
    private Map<PropertyName,Value> properties;

    public SetProperties() {
    }

    public SetProperties(NodePath path, NodeTypeName typeName, Locale locale, Map<PropertyName, Value> properties)
    {
        setPath(path);
        this.typeName = typeName;
        this.locale = locale;
        this.properties = properties;
    }

    public NodeTypeName getTypeName() {
        return typeName;
    }

    public void setTypeName(NodeTypeName typeName) {
        this.typeName = typeName;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Map<PropertyName, Value> getProperties() {
        return properties;
    }

    public void setProperties(Map<PropertyName, Value> properties) {
        this.properties = properties;
    }

    @Override
    public <T> T execute(ActionProcessor<T> processor) {
        T res = null;

        // Each entry becomes its own SetProperty sharing path, type and locale, so the processor's
        // single-property handling is reused unchanged.
        for (Map.Entry<PropertyName, Value> property : properties.entrySet()) {
            res = processor.process(new SetProperty(getPath(), typeName, locale, property.getKey(), property.getValue()));
        }

        // Returns the result for the last entry processed, which depends on the map's iteration
        // order; an empty map returns null, and a null map throws NullPointerException.
        return res;
    }

}
