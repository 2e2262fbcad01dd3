/*
 * Combines child conditions under a single logic, ALL or ANY, that is fixed when the group is
 * built. Children are kept in insertion order and are walked depth first by visit, so nested
 * groups produce nested begin and end callbacks on the visitor.
 */
package instore.content.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * A GroupCondition is a {@link Condition} in a tree structure representing a
 * predicate expression. It can combine other {@link Condition}s
 * </p>
 */
public abstract class GroupCondition extends Condition implements Serializable {

	private static final long serialVersionUID = 1796949715273353914L;
	
	public enum Logic {
		ALL, ANY
	}	
	
	private Logic logic;
	/**
	 * Mutable list owned by the group; add appends to it, and setConditions replaces it with a new
	 * copy.
	 */
	protected List<Condition> conditions = new ArrayList<Condition>(5);
	
	public GroupCondition add(Condition condition) {
		this.conditions.add(condition);
		return this;
	}	

	public List<Condition> getConditions() {
		// Read-only view of the live list, so later add calls still show through it.
		return Collections.unmodifiableList(conditions);
	}

	/**
	 * Copies the argument, so later changes to the caller's list do not reach this group.
	 */
	public void setConditions(List<? extends Condition> conditions) {
		this.conditions = new ArrayList<Condition>(conditions.size());
		this.conditions.addAll(conditions);
	}
	
	
	// ////////////////////////////////////////////////////////////////
	// Constructors

	/**
	 * @param logic the logical operator
	 */
	public GroupCondition(Logic logic) {
		this.logic = logic;
	}
	
	public static class Any extends GroupCondition implements Serializable {
		private static final long serialVersionUID = 88824957948730664L;
		public Any() {
			super(Logic.ANY);
		}
	}
	
	public static class All extends GroupCondition implements Serializable {
		private static final long serialVersionUID = 256238082616546036L;
		public All() {
			super(Logic.ALL);
		}
	}
	
	/**
	 * For new All().add(a).add(new Any().add(b)) the visitor gets beginGroup(ALL), a,
	 * beginGroup(ANY), b, endGroup(ANY), endGroup(ALL).
	 */
	@Override
	public void visit(ConditionVisitor visitor) {		
		visitor.beginGroup(logic);
		for( Condition cond : conditions ) {
			cond.visit(visitor);
		}
		visitor.endGroup(logic);
	}

}
