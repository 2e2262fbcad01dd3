package instore.content.query;

/**
 * <p>
 * A {@link Condition} is a node in a tree structure representing a
 * predicate expression
 * </p>
 */
public abstract class Condition {

	/**
	 * The base holds no state; subclasses carry all condition data.
	 */
	public Condition() {
	}
	
	/**
	 * visitor pattern support
	 */
	public abstract void visit(ConditionVisitor visitor);

}
