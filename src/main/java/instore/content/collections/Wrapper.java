/*
 * Converts one source element into the value that a wrapping view exposes.
 */
package instore.content.collections;

public interface Wrapper<S, T> {
	
	public T wrap(S e);
	
}
