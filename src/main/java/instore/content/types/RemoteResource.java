/*
 * Represents a resource reached by URI rather than stored locally, with a type string and a size
 * as typed properties. The URI is kept in its string form and parsed again on each read. The
 * static builders let queries filter this type on uri, type or size by alias.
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

import java.net.URI;

/**
 * <b>Definition:</b> A remote resource, i.e. not stored locally.
 */
@ContentType(name = "RemoteResource")
public class RemoteResource extends Properties {

	public static final String CTYPE = "RemoteResource";
	public static final NodeTypeName TYPE_NAME = NodeTypeName
			.fromString(CTYPE);
	public static final PropertyName P_URI = PropertyName
			.fromString("uri");
	
	public static final PropertyName P_TYPE = PropertyName
			.fromString("type");
	
	public static final PropertyName P_SIZE = PropertyName
			.fromString("size");

	public RemoteResource(Node node, PropertyMap properties,
			ValueFactory factories) {
		super(node, properties, factories);
	}
	
	public URI getUri() {
		// URI.create throws IllegalArgumentException when the stored string is not a valid URI,
		// for example one containing a space.
		String uri = readFirst(P_URI);
		return URI.create( uri );
	}

	public String getType() {
		return readFirst(P_TYPE);
	}
	
	public long getSize() {
		// An unset size is reported as 0.
		Long sz = readFirst(P_SIZE);
		return ( sz != null ) ? sz : 0;
	}

	public void setUri(URI uri) {
		// The URI is stored as its toString() form, which getUri parses back with URI.create.
		write(P_URI, uri.toString());
	}

	public void setType(String type) {
		write(P_TYPE, type);
	}

	public void setSize(long size) {
		write(P_SIZE, size);
	}

	public static PropertyQueryElementBuilder uri(String alias) {
		return new PropertyQueryElementBuilder(alias,
				TYPE_NAME, P_URI);
	}
	
	public static PropertyQueryElementBuilder type(String alias) {
		return new PropertyQueryElementBuilder(alias,
				TYPE_NAME, P_TYPE);
	}
	
	public static PropertyQueryElementBuilder size(String alias) {
		return new PropertyQueryElementBuilder(alias,
				TYPE_NAME, P_SIZE);
	}
}
