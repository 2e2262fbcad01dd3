/*
 * Query results typed by row, with parameters bound by chained calls and rows read by offset and
 * limit.
 */
package instore.content.query;

import instore.content.ValueElement;

import java.util.List;

public interface NodeResults<T> {
	
	static final int FIRST_ROW = 0;
	static final int NO_ROWS = 0;
	static final int ALL_ROWS = -1;
	
	NodeResults<T> setParameter(String name, ValueElement value);
	
	int getRowCount();
	
	List<T> getRows(int offset, int limit);

}
