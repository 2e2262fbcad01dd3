/*
 * Presents a source collection as a read-only Collection of wrapped elements. Iteration comes from
 * WrappingIterable, which passes each source element through the wrapper. Only toArray copies; the
 * other queries go straight to the source.
 */
package instore.content.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Read-only collection view over a source collection. Size and contains look at the source
 * elements; toArray gives wrapped elements; mutators throw.
 */
public class WrappingSet<S, T> extends WrappingIterable<S, T> implements Collection<T> {
	
	/**
	 * Kept here as a Collection so size and the contains checks can ask it directly.
	 */
	private Collection<S> source;

	public WrappingSet(Collection<S> source, Wrapper<S, T> wrapper) {
		super(source, wrapper);
		this.source = source;
	}

	@Override
	public int size() {
		return source.size();
	}

	@Override
	public boolean isEmpty() {
		return source.isEmpty();
	}

	@Override
	public boolean contains(Object o) {
		return source.contains(o);
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return source.containsAll(c);
	}

	@Override
	public Object[] toArray() {
		// A zero-length Object array lets the list allocate a result array of the right size.
		return toArray(new Object[0]);
	}

	@Override
	public <A> A[] toArray(A[] a) {
		// Iterating this runs each element through the wrapper. The list is presized to the source
		// size.
		List<T> wrapped = new ArrayList<T>(source.size());
		for (T e : this) {
			wrapped.add(e);
		}
		return wrapped.toArray(a);
	}

	@Override
	public boolean add(T e) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection<? extends T> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}
	
}
