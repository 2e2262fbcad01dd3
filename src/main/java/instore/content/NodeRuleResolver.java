package instore.content;

import instore.content.name.NodePath;
import instore.content.page.UserAgent;

import java.util.Locale;

/**
 * Repository-wide registry of the node rules. These rules resolve the node property values.
 * 
 * Content rules define the way value v in context (x1,x2), p is computed. The
 * resolved value depends not only on the value v itself, but also on the path to the node p, context x1, in which
 * must be the value computed and may depend on the context x2, which depends on the technology that needs the value.
 */
public interface NodeRuleResolver {
    
    /**
     * Computes the final value of property using the specified rule.
     * @param rule the rule to be used to compute the value
     * @param path the path to the node which contains the property
     * @param key the optional key of the value (can be described in the rule)
     * @param workingLocale the current working locale (x1)
     * @param propertyName the name of the property
     * @param userAgent the requester user agent (x2)
     * @param placeholder the placeholder value for the property
     * @return the parsed property value
     */
    public <P> P resolve(String rule, NodePath path, String key, Locale workingLocale, String propertyName, UserAgent userAgent, P placeholder);

}
