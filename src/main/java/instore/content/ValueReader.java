package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/*

    This interface defines methods for reading plain arrays of Value instance.
    Each read method may return any type R chosen at declaration.

 */

public interface ValueReader<R> {

    /**
     * One overload per element array type; the Value calls only the one for its type.
     */
    public R read(Boolean[] values);

    public R read(Long[] values);

    public R read(Double[] values);

    public R read(String[] values);

    public R read(Date[] values);

    public R read(Locale[] values);

    public R read(Node[] values);

    public R read(File[] files);

    public R read(FileHandle[] xfiles);

    public R read(NodePath[] paths);

    public R read(NodeName[] names);

    /**
     * Map elements hold further Values keyed by string.
     */
    public R read(Map<String, Value>[] values);

}
