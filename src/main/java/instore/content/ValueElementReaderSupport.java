/*
 * Implements every element read by returning null. A subclass overrides only the types it handles,
 * and any other element type read through it yields null instead of failing.
 */
package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Element reader base returning null for every value type; extending classes override
 * only the types they handle.
 * 
 */
public class ValueElementReaderSupport<R> implements ValueElementReader<R> {

    public R read(Boolean b) {
        return null;
    }

    public R read(Long i) {
        return null;
    }

    public R read(Double d) {
        return null;
    }

    public R read(String s) {
        return null;
    }

    public R read(Date t) {
        return null;
    }

    public R read(Locale l) {
        return null;
    }

    public R read(NodeName n) {
        return null;
    }

    public R read(NodePath p) {
        return null;
    }

    public R read(Node r) {
        return null;
    }

    public R read(File f) {
        return null;
    }

    public R read(FileHandle xf) {
        return null;
    }

    /**
     * Because every default result is null, a caller can't tell an unhandled element type from a
     * handled element that converts to null.
     */
    public R read(Map<String, Value> m) {
        return null;
    }

}
