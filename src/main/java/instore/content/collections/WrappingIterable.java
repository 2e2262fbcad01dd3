/*
 * Presents the source as an Iterable of converted values, handing out a new WrappingIterator over
 * a fresh source iterator on each call.
 */
package instore.content.collections;

import java.util.Iterator;

public class WrappingIterable<S, T> implements Iterable<T> {
	
	private Iterable<S> source;
	
	protected Wrapper<S, T> wrapper;

	public WrappingIterable(Iterable<S> source, Wrapper<S, T> wrapper) {
		this.source = source;
		this.wrapper = wrapper;
	}

	@Override
	public Iterator<T> iterator() {
		return new WrappingIterator<S, T>(source.iterator(), wrapper);
	}
	
}
