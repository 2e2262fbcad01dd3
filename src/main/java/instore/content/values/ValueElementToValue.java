/*
 * Turns any value element back into a Value by acting as its reader. Calling element.read(new
 * ValueElementToValue()) lands in the overload for the element's payload type, which forwards the
 * payload to the same-typed create method of a DefaultValueFactory. For a NullValueElement the
 * payload arrives as a typed null, so create receives null for that type.
 */
package instore.content.values;

import instore.content.DefaultValueFactory;
import instore.content.File;
import instore.content.FileHandle;
import instore.content.Node;
import instore.content.Value;
import instore.content.ValueElementReader;
import instore.content.ValueFactory;
import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ValueElementToValue implements ValueElementReader<Value> {

    /**
     * Each converter creates its own factory and never replaces it; every overload delegates to
     * it.
     */
    private final ValueFactory vf = new DefaultValueFactory();

    @Override
    public Value read(Boolean b) {
        return vf.create(b);
    }

    @Override
    public Value read(Long l) {
        return vf.create(l);
    }

    @Override
    public Value read(Double d) {
        return vf.create(d);
    }

    @Override
    public Value read(String s) {
        return vf.create(s);
    }

    @Override
    public Value read(NodeName n) {
        return vf.create(n);
    }

    @Override
    public Value read(NodePath p) {
        return vf.create(p);
    }

    @Override
    public Value read(Date t) {
        return vf.create(t);
    }

    @Override
    public Value read(Locale l) {
        return vf.create(l);
    }

    @Override
    public Value read(Node n) {
        return vf.create(n);
    }

    @Override
    public Value read(File f) {
        return vf.create(f);
    }

    @Override
    public Value read(FileHandle xf) {
        return vf.create(xf);
    }

    @Override
    public Value read(Map<String, Value> m) {
        return vf.create(m);
    }
}
