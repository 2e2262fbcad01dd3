/*
 * Callbacks that a condition tree drives as it is walked, one per kind of condition node and group
 * boundary.
 */
package instore.content.query;

public interface ConditionVisitor {
	void beginGroup(GroupCondition.Logic logic);
	void endGroup(GroupCondition.Logic logic);
	void property(PropertyCondition cond);
	void property(ParametricCondition cond);
	void linked(LinkedCondition linked);
	void referenced(ReferencedCondition refcond);
}
