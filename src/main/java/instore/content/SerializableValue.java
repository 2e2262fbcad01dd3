/*
 * Captures a Value as its type plus a serializable array, and toValue rebuilds a Value from those
 * two fields. The constructor has the value pass its backing array to an anonymous reader. Node
 * references are stored as their paths, and toValue turns them back into nodes by looking the
 * paths up in the repository it is given. File and map arrays make the constructor throw, and
 * toValue returns null for the FILE and MAP types.
 */
package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/*

    Serializable form of a Value.

    References are stored as node paths and resolved again through the repository.
    File and map values are not supported.

 */

public class SerializableValue implements Serializable {

    private static final long serialVersionUID = 5482252022527128697L;

    /**
     * Transient, so it is not serialized. Field initializers do not run on deserialization, which
     * leaves this null until toValue recreates it.
     */
    private transient ValueFactory vfactory = new DefaultValueFactory();

    private final Value.Type type;

    private final Serializable valuesArray;

    public SerializableValue(Value value) {

        // A null value is recorded as STRING with a null array. toValue later passes that null
        // String array to the factory.
        this.type = value == null ? Value.Type.STRING : value.getType();

        // The value's read calls the overload that matches its stored array type. Each overload
        // returns that array unchanged, except the Node overload.
        this.valuesArray = (value == null) ? null : value.read(new ValueReader<Serializable>(){

                    @Override()
                    public Serializable read(Boolean[] b) {
                        return b;
                    }

                    @Override()
                    public Serializable read(Long[] l) {
                        return l;
                    }

                    @Override()
                    public Serializable read(Double[] d) {
                        return d;
                    }

                    @Override()
                    public Serializable read(String[] s) {
                        return s;
                    }

                    @Override()
                    public Serializable read(Date[] t) {
                        return t;
                    }

                    @Override()
                    public Serializable read(Locale[] l) {
                        return l;
                    }

                    @Override()
                    public Serializable read(Node[] r) {
                        // Each node is replaced by its path, so every element must be non-null for
                        // getPath to be called.
                        NodePath[] paths = new NodePath[r.length];
                        for (int i = 0; i < r.length; i++) {
                            paths[i] = r[i].getPath();
                        }
                        return paths;
                    }

                    @Override()
                    public Serializable read(File[] f) {
                        throw new UnsupportedOperationException("SerializableValue::read(File[] f) is currently not supported.");
                    }

                    @Override
                    public Serializable read(FileHandle[] xf) {
                        return xf;
                    }

                    @Override
                    public Serializable read(NodePath[] p) {
                        return p;
                    }

                    @Override
                    public Serializable read(NodeName[] n) {
                        return n;
                    }

                    @Override
                    public Serializable read(Map<String, Value>[] m) {
                        throw new UnsupportedOperationException("SerializableValue::read(Map<String, Value>[] m) is currently not supported.");
                    }

                });

    }

    /**
     * The repository is used only for REFERENCE values, to look each stored path up again; all
     * other types ignore it.
     */
    public Value toValue(Repository repository) {

        // the factory is transient, so it is missing after deserialization
        if (this.vfactory == null) {
            this.vfactory = new DefaultValueFactory();
        }

        // Each case casts the stored array back to the element type that the constructor kept for
        // that type.
        switch (this.type) {
            case BOOLEAN:
                return this.vfactory.create((Boolean[]) this.valuesArray);
            case LONG:
                return this.vfactory.create((Long[]) this.valuesArray);
            case DOUBLE:
                return this.vfactory.create((Double[]) this.valuesArray);
            case LOCALE:
                return this.vfactory.create((Locale[]) this.valuesArray);
            case STRING:
                return this.vfactory.create((String[]) this.valuesArray);
            case PATH:
                return this.vfactory.create((NodePath[]) this.valuesArray);
            case NAME:
                return this.vfactory.create((NodeName[]) this.valuesArray);
            case DATE:
                return this.vfactory.create((Date[]) this.valuesArray);
            case REFERENCE:
                // getNode may return null for a path that no longer resolves, and that null is
                // placed in the node array as it is.
                NodePath[] paths = (NodePath[]) this.valuesArray;
                Node[] nodes = new Node[paths.length];
                for (int i = 0; i < nodes.length; i++) {
                    nodes[i] = repository.getNode(paths[i]);
                }
                return this.vfactory.create(nodes);
            case FILE:
                return null;
            case XFILE:
                return this.vfactory.create((FileHandle[]) this.valuesArray);
            case MAP:
                return null;
            // All twelve current Type constants have a case above, so only a constant missing from
            // this switch reaches this branch.
            default:
                throw new RuntimeException("SerializableValue::toValue() value type '" + this.type.toString() + "' is not supported.");

        }

    }

}
