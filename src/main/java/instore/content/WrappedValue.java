/*
 * Decorates a Value with a Locale: type, count, reading and iteration are all forwarded to the
 * wrapped value, and only getLocale answers from this object.
 */
package instore.content;

import java.util.Locale;

public class WrappedValue implements Value
{
    /**
     * Delegate for every Value method; a null here makes each forwarded call fail with
     * NullPointerException.
     */
    protected Value value;
    protected Locale locale;

    public WrappedValue(Value value, Locale locale)
    {
        this.value = value;
        this.locale = locale;
    }

    @Override
    public Type getType()
    {
        return value.getType();
    }

    @Override
    public int getCount()
    {
        return value.getCount();
    }

    @Override
    public <R> R read(ValueReader<R> reader)
    {
        return value.read(reader);
    }

    @Override
    public <R> R read(int index, ValueElementReader<R> reader)
    {
        return value.read(index, reader);
    }

    @Override
    public void each(ValueElementReader<?> reader)
    {
        value.each(reader);
    }

    /**
     * Returns the locale given at construction; none of the forwarded reads consult it.
     */
    public Locale getLocale()
    {
        return this.locale;
    }
}
