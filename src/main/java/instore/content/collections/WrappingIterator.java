/*
 * Converts each source element through the wrapper as next() returns it, while hasNext and remove
 * go straight to the source iterator.
 */
package instore.content.collections;

import java.util.Iterator;

public class WrappingIterator<S, T> implements Iterator<T> {
	
	private Iterator<S> source;
	
	protected Wrapper<S, T> wrapper;

	public WrappingIterator(Iterator<S> source, Wrapper<S, T> wrapper) {
		this.source = source;
		this.wrapper = wrapper;
	}

	@Override
	public boolean hasNext() {
		return source.hasNext();
	}

	@Override
	public T next() {
		return wrapper.wrap(source.next());
	}

	@Override
	public void remove() {
		// Removal is passed on, so it deletes the element from the underlying source.
		source.remove();
	}
	
}
