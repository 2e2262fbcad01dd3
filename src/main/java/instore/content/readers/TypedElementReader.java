/*
 * Provides one reader per value kind, each a nested subclass of ValueElementReaderSupport whose
 * read overload for its own type returns the value unchanged. A caller picks the nested class that
 * matches the type it expects, so a stored value comes back as it is rather than converted. The
 * outer class adds no members of its own.
 */
package instore.content.readers;

import instore.content.File;
import instore.content.FileHandle;
import instore.content.Node;
import instore.content.ValueElementReaderSupport;
import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.io.InputStream;
import java.util.Date;
import java.util.Locale;

/**
 * T is the Java type the reader yields, and every nested reader fixes T to the type its read
 * method accepts.
 */
public abstract class TypedElementReader<T> extends ValueElementReaderSupport<T> {

	public static class BOOLEAN extends TypedElementReader<Boolean> {
		@Override
		public Boolean read(Boolean b) {
			return b;
		}
	}

	public static class LONG extends TypedElementReader<Long> {
		@Override
		public Long read(Long i) {
			return i;
		}
	}

	public static class DOUBLE extends TypedElementReader<Double> {
		@Override
		public Double read(Double d) {
			return d;
		}
	}

	public static class DATE extends TypedElementReader<Date> {
		@Override
		public Date read(Date t) {
			return t;
		}
	}

	public static class LOCALE extends TypedElementReader<Locale> {
		@Override
		public Locale read(Locale l) {
			return l;
		}
	}

	public static class STRING extends TypedElementReader<String> {
		@Override
		public String read(String s) {
			return s;
		}
	}

	public static class PATH extends TypedElementReader<NodePath> {
		@Override
		public NodePath read(NodePath p) {
			return p;
		}
	}

	public static class NAME extends TypedElementReader<NodeName> {
		@Override
		public NodeName read(NodeName n) {
			return n;
		}
	}

	/**
	 * Reference values are read as Node, so the caller gets the node itself rather than an
	 * identifier.
	 */
	public static class REFERENCE extends TypedElementReader<Node> {
		@Override
		public Node read(Node n) {
			return n;
		}
	}

	public static class STREAM extends TypedElementReader<InputStream> {
		public InputStream read(InputStream f) {
			return f;
		}
	}

	public static class FILE extends TypedElementReader<File> {
		@Override
		public File read(File f) {
			return f;
		}
	}

	public static class FILEHANDLE extends TypedElementReader<FileHandle> {
		@Override
		public FileHandle read(FileHandle xf) {
			return xf;
		}
	}

}
