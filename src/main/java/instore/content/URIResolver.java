package instore.content;

import java.net.URI;

/**
 *
 * URI resolver interface for obtaining associated URI instances for content PATH/NAME
 * values. Standard PATH and NAME types should be supported.
 *
 */

public interface URIResolver
{

    /**
     *
     * URI pattern. This is mainly used internally when a URI path is
     * relative.
     */

    public static final String QCMS_URI_PATTERN = "qcms://[authority]";

    /**
     *
     * URI authority tag.
     */

    public static final String DEFAULT_URI_AUTHORITY =  "default.uri.authority";

    /**
     *
     * Resolve the specified nodePath as a URI instance.
     *
     */

    public URI resolve(String path);

    /**
     *
     * Decode the specified uri to a content PATH/NAME value.
     *
     */

    public String decode(URI uri);

}
