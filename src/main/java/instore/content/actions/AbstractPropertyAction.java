/*
 * Adds a node type name, a locale and a property name to the node-path base, which together pick
 * out one property of a node. The full constructor sets all four fields; after the no-argument
 * one, the setters set them.
 */
package instore.content.actions;

import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.util.Locale;

public abstract class AbstractPropertyAction extends AbstractNodeAction
{
    private NodeTypeName typeName;
    private Locale locale;
    private PropertyName propertyName;

    public AbstractPropertyAction()
    {
    }

    /**
     * Passes the path to the base, so isValid still depends on the path alone; the type, locale
     * and property name may be null and are not checked here.
     */
    public AbstractPropertyAction(final NodePath path, final NodeTypeName typeName, final Locale locale, final PropertyName propertyName)
    {
        super(path);
        this.typeName = typeName;
        this.locale = locale;
        this.propertyName = propertyName;
    }

    public NodeTypeName getTypeName()
    {
        return typeName;
    }

    public void setTypeName(final NodeTypeName typeName)
    {
        this.typeName = typeName;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(final Locale locale)
    {
        this.locale = locale;
    }

    public PropertyName getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(final PropertyName propertyName) {
        this.propertyName = propertyName;
    }

}
