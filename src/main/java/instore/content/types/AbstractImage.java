/*
 * Base for image content: it keeps width and height as Long properties, leaves storing the image
 * file to subclasses, and finds thumbnails. findThumbnail first queries for a node whose width and
 * height properties equal the requested size. Failing that, it falls back to a child named by
 * thumbName, the same name Image.createThumbnail gives the child it creates.
 */
package instore.content.types;

import instore.content.File;
import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.query.NodeQuery;
import instore.content.query.PropertyCondition;
import instore.content.values.LongValueElement;

import java.util.Collection;

public abstract class AbstractImage extends Properties {

	public static final String CTYPE = "Image";
	public static final NodeTypeName TYPE_NAME = NodeTypeName.fromString(CTYPE);

	public final static PropertyName P_WIDTH = PropertyName.fromString("width");
	public final static PropertyName P_HEIGHT = PropertyName.fromString("height");

	public AbstractImage(Node node, PropertyMap properties, ValueFactory factory) {
		super(node, properties, factory);
	}

	public Long getWidth() {
		return readFirst(P_WIDTH);
	}

	public Long getHeight() {
		return readFirst(P_HEIGHT);
	}

	public void setWidth(Long width) {
		write(P_WIDTH, width);
	}

	public void setHeight(Long height) {
		write(P_HEIGHT, height);
	}

	public abstract File getFile();

	public abstract void setFile(File file);

	public Dimensions getDimensions() {
		Dimensions dim = new Dimensions();
		dim.width = getWidth();
		dim.height = getHeight();
		return dim;
	}

	public Node findThumbnail(Long width, Long height, String fit) {
		// The query's width and height conditions do not test the fit, so a match of another fit
		// can be returned. They name the type this class stores its width and height under.
		NodeTypeName type = typeName(getClass());
		NodeQuery query = node.createQuery("n");
		query.addCondition(new PropertyCondition("n", type, P_WIDTH, "=", new LongValueElement(width)));
		query.addCondition(new PropertyCondition("n", type, P_HEIGHT, "=", new LongValueElement(height)));
		// Only the first matching row is fetched, and any further matches are ignored.
		Collection<Node> nodes = query.executeNodes().getRows(0, 1);
		if (nodes != null && nodes.size() > 0)
			return nodes.iterator().next();
		// With no query match, the thumbnail is looked up as a child of this node by name, so
		// width, height and fit must equal the ones used when it was created.
		return node.getNode(thumbName(width, height, fit).toString());
	}

	public abstract Node createThumbnail(Long width, Long height, String fit);

	/**
	 * For a node named logo with width 100, height 50 and fit crop, the name is logo_100x50_crop;
	 * a null or blank fit gives logo_100x50.
	 */
	protected NodeName thumbName(Long width, Long height, String fit) {
		String name = node.getName() + "_" + width + "x" + height;
		if (fit != null && !fit.trim().equals("")) {
			name += "_" + fit;
		}
		return NodeName.fromString(name);
	}

	public static NodeName thumbName(NodePath parent, Long width, Long height, String fit) {
		// A null or zero width means the original, so the parent path's last name comes back
		// unchanged whatever the height is.
		if (width == null || width == 0L) {
			// return the original
			return parent.last();
		} else {
			String name = parent.last() + "_" + width + "x" + height;
			if (fit != null && !fit.trim().equals("")) {
				name += "_" + fit;
			}
			return NodeName.fromString(name);
		}
	}

	public static class Dimensions {

		public Long width;

		public Long height;
	}

}
