package instore.content.actions;

import instore.content.Value;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.util.Locale;

/**
 * Sets one property of the node at the path to the value, in the map chosen by type and locale.
 */
public class SetProperty extends AbstractPropertyAction
{
    private final Value value;

    public SetProperty(NodePath path, NodeTypeName typeName, Locale locale, PropertyName propertyName, Value value)
    {
        super(path, typeName, locale, propertyName);
        this.value = value;
    }

    public Value getValue()
    {
        return value;
    }

    /**
     * Double dispatch: the call on this picks the processor overload for SetProperty, so a
     * processor needs no type checks.
     */
    @Override
    public <T> T execute(ActionProcessor<T> processor)
    {
        return processor.process(this);
    }
}
