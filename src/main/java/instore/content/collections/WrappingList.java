/*
 * Presents a source list as a list of wrapped values that are converted on read. Reads, searches,
 * list iterators and sublists go to the source list, while add, set and remove by index throw
 * UnsupportedOperationException.
 */
package instore.content.collections;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public class WrappingList<S, T> extends WrappingSet<S, T> implements List<T> {
	
	private List<S> sourceList;
	
	public WrappingList(List<S> source, Wrapper<S, T> wrapper) {
		super(source, wrapper);
		
		this.sourceList = source;
	}

	@Override
	public void add(int index, T element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public T get(int index) {
		// Calls the wrapper on every access, so repeated get(i) runs it again each time.
		return wrapper.wrap(sourceList.get(index));
	}

	@Override
	public int indexOf(Object o) {
		int index = 0;
		for (S s : sourceList) {
			// Compares o with the source elements as they are, without wrapping them: null matches
			// only a null element, and otherwise identity or o.equals(s) decides.
			if ((o == null && s == null) || o == s || (o != null && o.equals(s))) {
				return index;
			}
			
			index++;
		}
		
		return -1;
	}

	@Override
	public int lastIndexOf(Object o) {
		int foundIndex = -1;
		
		int index = 0;
		// Scans the whole list and keeps the last match, so for source [a, b, a] this gives 2
		// where indexOf gives 0, and -1 if nothing matches.
		for (S s : sourceList) {
			if ((o == null && s == null) || o == s || (o != null && o.equals(s))) {
				foundIndex = index;
			}
			
			index++;
		}
		
		return foundIndex;
	}

	@Override
	public ListIterator<T> listIterator() {
		return new WrappingListIterator<S, T>(sourceList.listIterator(), wrapper);
	}

	@Override
	public ListIterator<T> listIterator(int index) {
		return new WrappingListIterator<S, T>(sourceList.listIterator(index), wrapper);
	}

	@Override
	public T remove(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public T set(int index, T element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<T> subList(int fromIndex, int toIndex) {
		// Uses the same wrapper over the source's subList, so the slice reads through to the
		// source list.
		return new WrappingList<S, T>(sourceList.subList(fromIndex, toIndex), wrapper);
	}
	
}
