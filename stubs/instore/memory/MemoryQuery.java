/*
 * Stand-in for the content repository's query engine: finds the nodes below a node whose
 * properties equal the conditions' values. Only property conditions with "=" are taken.
 */
package instore.memory;

import instore.content.Node;
import instore.content.ValueElement;
import instore.content.query.Condition;
import instore.content.query.NodeQuery;
import instore.content.query.NodeResults;
import instore.content.query.Order;
import instore.content.query.PropertyCondition;
import instore.content.query.PropertyJoin;
import instore.content.query.PropertySelect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MemoryQuery implements NodeQuery {

    private final MemoryNode start;
    private final List<PropertyCondition> conditions = new ArrayList<PropertyCondition>();

    MemoryQuery(MemoryNode start) {
        this.start = start;
    }

    @Override
    public NodeQuery addCondition(Condition condition) {
        if (!(condition instanceof PropertyCondition) || !"=".equals(((PropertyCondition) condition).getOperator()))
            throw new UnsupportedOperationException("Only property conditions with = are supported: " + condition);
        conditions.add((PropertyCondition) condition);
        return this;
    }

    @Override
    public NodeResults<Node> executeNodes() {
        final List<Node> rows = new ArrayList<Node>();
        for (MemoryNode node : start.below()) {
            boolean all = true;
            for (PropertyCondition condition : conditions)
                all &= node.matches(condition);
            if (all)
                rows.add(node);
        }
        return new NodeResults<Node>() {
            @Override
            public int getRowCount() {
                return rows.size();
            }

            @Override
            public List<Node> getRows(int offset, int limit) {
                int end = limit == ALL_ROWS ? rows.size() : Math.min(rows.size(), offset + limit);
                return rows.subList(Math.min(offset, end), end);
            }

            @Override
            public NodeResults<Node> setParameter(String name, ValueElement value) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public NodeQuery setDepth(int depth) {
        throw new UnsupportedOperationException();
    }

    @Override
    public NodeQuery joinPath(String nodeAlias, String propertyName, String localName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public NodeQuery addSelect(PropertySelect select) {
        throw new UnsupportedOperationException();
    }

    @Override
    public NodeQuery addJoin(PropertyJoin join) {
        throw new UnsupportedOperationException();
    }

    @Override
    public NodeQuery addOrder(Order order) {
        throw new UnsupportedOperationException();
    }

    @Override
    public NodeResults<Map<String, ValueElement>> executeProperties() {
        throw new UnsupportedOperationException();
    }
}
