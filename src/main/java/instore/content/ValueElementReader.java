package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/*

    This interface defines methods for reading elements of Value array.
    Each read method may return any type R chosen at declaration.

 */

public interface ValueElementReader<R> {

    /**
     * One overload per element type; a Value calls the one matching its stored type.
     */
    public R read(Boolean e);

    public R read(Long e);

    public R read(Double e);

    public R read(String e);

    public R read(NodePath e);

    public R read(NodeName e);

    public R read(Date e);

    public R read(Locale e);

    public R read(Node e);

    public R read(File e);

    public R read(FileHandle e);

    public R read(Map<String, Value> e);

}
