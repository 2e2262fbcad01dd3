/*
 * Gives typed access to a local file's path, type, size and SHA-1 string over the inherited
 * property store. Getters go through readFirst and setters through write, each keyed by one of the
 * PropertyName constants below. The static builders pair a query alias with TYPE_NAME and one of
 * the same constants, so queries and accessors refer to the same property names.
 */
package instore.content.types;

import instore.content.Node;
import instore.content.Properties;
import instore.content.PropertyMap;
import instore.content.ValueFactory;
import instore.content.annotations.ContentType;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.query.PropertyQueryElementBuilder;

/**
 * <b>Definition:</b> A local resource, i.e. a file.
 */
@ContentType(name = "LocalResource")
public class LocalResource extends Properties {

	public static final String CTYPE = "LocalResource";
	public static final NodeTypeName TYPE_NAME = NodeTypeName
			.fromString(CTYPE);
	public static final PropertyName P_PATH = PropertyName
			.fromString("path");

	public static final PropertyName P_TYPE = PropertyName
			.fromString("type");

	public static final PropertyName P_SIZE = PropertyName
			.fromString("size");

	public static final PropertyName P_SHA1 = PropertyName
			.fromString("sha1");

	
	public LocalResource(Node node, PropertyMap properties,
			ValueFactory factory) {
		super(node, properties, factory);
	}

	public String getPath() {
		return readFirst(P_PATH);
	}

	public String getType() {
		return readFirst(P_TYPE);
	}

	public long getSize() {
		// When readFirst yields null, the size is reported as 0, so an unset size and a zero-byte
		// file look the same to callers.
		Long sz = readFirst(P_SIZE);
		return sz != null ? sz : 0;
	}

	public String getSha1() {
		return readFirst(P_SHA1);
	}

	public void setPath(String path) {
		write(P_PATH, path);
	}

	public void setType(String type) {
		write(P_TYPE, type);
	}

	public void setSize(long size) {
		write(P_SIZE, size);
	}

	public void setSha1(String sha1) {
		write(P_SHA1, sha1);
	}

	/**
	 * The alias names the LocalResource node inside a query, and the builder targets its path
	 * property; type, size and sha1 below follow the same pattern with their own property.
	 */
	public static PropertyQueryElementBuilder path(String alias) {
		return new PropertyQueryElementBuilder(alias,
				TYPE_NAME, P_PATH);
	}

	public static PropertyQueryElementBuilder type(String alias) {
		return new PropertyQueryElementBuilder(alias,
				TYPE_NAME, P_TYPE);
	}

	public static PropertyQueryElementBuilder size(String alias) {
		return new PropertyQueryElementBuilder(alias,
				TYPE_NAME, P_SIZE);
	}

	public static PropertyQueryElementBuilder sha1(String alias) {
		return new PropertyQueryElementBuilder(alias,
				TYPE_NAME, P_SHA1);
	}
}
