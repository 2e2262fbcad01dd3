package instore.content;

/**
 * A NodeRule instance is able to resolve (decode) any value requested by its parent content/node.
 * 
 * In general, a NodeRule may be instantiated with the necessary instructions to produce any
 * value within some context. This allows an implementation to support any combination of path
 * and/or type aware rule production and/or localization necessities.
 *
 * @param <P> The rule production type.
 */
public interface NodeRule<P> {

    /**
     * After instantiation of a specific NodeRule instance, this method should retrieve, resolve
     * (decode), and return the appropriate result as indicated by both context and state of the NodeRule
     * instance.
     * 
     * @return The specified target value for the NodeRule instance.
     */
    public P production();

}
