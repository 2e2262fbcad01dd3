/*
 * Gives every ValueReader overload a default that returns null, so a subclass overrides only the
 * array element types it handles and gets null for the rest.
 */
package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ValueReaderSupport<R> implements ValueReader<R>
{
	/**
	 * Each overload receives the whole array of a value's elements at once and returns the
	 * reader's result for it; here that result is null.
	 */
	@Override
    public R read(Boolean[] values)
    {
        return null;
    }

	@Override
    public R read(Long[] values)
    {
        return null;
    }

	@Override
    public R read(Double[] values)
    {
        return null;
    }

	@Override
    public R read(String[] values)
    {
        return null;
    }

	@Override
    public R read(NodeName[] values)
    {
        return null;
    }

	@Override
    public R read(NodePath[] values)
    {
        return null;
    }

	@Override
    public R read(Date[] values)
    {
        return null;
    }

	@Override
    public R read(Locale[] values)
    {
        return null;
    }

	@Override
    public R read(Node[] values)
    {
        return null;
    }

	@Override
    public R read(File[] values)
    {
        return null;
    }

	@Override
    public R read(FileHandle[] values)
    {
        return null;
    }

	/**
	 * The parameter is an array of maps keyed by String; as with the other overloads, the result
	 * is null unless a subclass overrides it.
	 */
	@Override
    public R read(Map<String, Value>[] values)
    {
        return null;
    }
}
