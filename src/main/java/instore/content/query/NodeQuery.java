/*
 * Builds a node query through chained calls that add selects, joins, conditions and orders, then
 * runs it for nodes or for property maps.
 */
package instore.content.query;

import instore.content.Node;
import instore.content.ValueElement;

import java.util.Map;

public interface NodeQuery {

	NodeQuery setDepth(int depth);
	
	NodeQuery joinPath(String nodeAlias, String propertyName, String localName);
	
	NodeQuery addSelect(PropertySelect select);
	
	NodeQuery addJoin(PropertyJoin join);
	
	NodeQuery addCondition(Condition condition);
	
	NodeQuery addOrder(Order order);
	
	NodeResults<Node> executeNodes();
	
	NodeResults<Map<String, ValueElement>> executeProperties();
	
}
