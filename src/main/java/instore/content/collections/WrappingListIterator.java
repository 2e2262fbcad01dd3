/*
 * Extends WrappingIterator to move both ways: previous() also wraps, the index queries go to the
 * source iterator, and add and set throw, while the inherited remove deletes from the source.
 */
package instore.content.collections;

import java.util.ListIterator;

public class WrappingListIterator<S, T> extends WrappingIterator<S, T> implements ListIterator<T> {
	
	/**
	 * Holds the same object as the inherited source, kept with its ListIterator type so that
	 * backward moves and index queries can reach it.
	 */
	private ListIterator<S> sourceL;

	public WrappingListIterator(ListIterator<S> source, Wrapper<S, T> wrapper) {
		super(source, wrapper);
		
		this.sourceL = source;
	}

	@Override
	public void add(T e) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean hasPrevious() {
		return sourceL.hasPrevious();
	}

	@Override
	public int nextIndex() {
		return sourceL.nextIndex();
	}

	@Override
	public T previous() {
		return wrapper.wrap(sourceL.previous());
	}

	@Override
	public int previousIndex() {
		return sourceL.previousIndex();
	}

	@Override
	public void set(T e) {
		throw new UnsupportedOperationException();
	}
	
}
