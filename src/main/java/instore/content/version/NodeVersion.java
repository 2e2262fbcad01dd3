/*
 * Declares what a recorded version of a node exposes: the live node it belongs to, its locale,
 * property maps per node type, and its position index. It also gives primary and secondary live
 * parents, set by node id, and the date, action and user recorded for it.
 */
package instore.content.version;

import instore.content.Node;
import instore.content.PropertyMap;
import instore.content.name.NodeTypeName;

import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * A version of a node.
 *
 */
public interface NodeVersion {

    public Node getLiveNode();

    public Locale getLocale();

    public PropertyMap getProperties(NodeTypeName name);

    public int getIndex();

    public Node getPrimaryLiveParent();

    public void setPrimaryLiveParent(Long primaryParentNodeId);

    public Set<Node> getSecondaryLiveParents();

    /**
     * Parents are supplied as node ids here but read back as Node objects by
     * getSecondaryLiveParents; implementations may throw.
     */
    public void setSecondaryLiveParents(Long[] nodeIds) throws Exception;

    public void setIndex(int oldIndex);

    public Date getDate();

    public String getAction();

    public String getUser();
}
