package instore.content;

import instore.content.annotations.ContentType;
import instore.content.collections.Wrapper;
import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.lang.reflect.Array;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Providing access to the properties of the node.
 *
 */

public abstract class Properties {

    /**
     * The node, map and factory are fixed at construction; subclasses read and write through the
     * map and build values with the factory.
     */
    protected final Node node;

    protected final PropertyMap properties;

    protected final ValueFactory factory;

    public Properties(Node node, PropertyMap properties, ValueFactory factory) {
        this.node = node;
        this.properties = properties;
        this.factory = factory;
    }

    /**
     * Instance of the Node in this context.
     * 
     * @return The Node instance in this context.
     */
    public final Node getNode() {
        return this.node;
    }

    /**
     * Returns access to the delegated PropertyMap instance.
     * 
     * @return The PropertyMap.
     */
    public final PropertyMap getProperties() {
        return this.properties;
    }

    /**
     * Map this Properties instance to the specified node type.
     * 
     * @param nodeType The specified node type.
     * @return The Properties instance mapped to the specified nodeType.
     */
    public final <T extends Properties> T as(Class<T> nodeType) {
        // The new view shares this instance's locale, so a localized view stays in the same locale
        // after the type switch.
        return this.node.getProperties(nodeType, getLocale());
    }

    /**
     * Indicates if the node is of the specified type.
     * 
     * @param nodeType The specified node type.
     * @return true if the Node is of the specified type.
     */
    public final <T extends Properties> boolean is(Class<T> nodeType) {
        return this.node.hasType(nodeType);
    }

    /**
     *
     * Returns Properties instance with specific @contentType in the parent tree for the current Node
     *
     * @param contentType The @ContentType annotation class
     * @return Properties instance with the specified annotation
     */
    public final <T extends Properties> T getAncestorWithType(Class<T> contentType) {
        // Walks upward starting at the parent, so the node itself is never returned even if it has
        // the requested type.
        Node parent;
        // The loop stops at the first ancestor of the type or at the root, whose parent is null.
        for(parent = this.node.getParent(); null != parent && !parent.hasType(contentType); parent = parent.getParent()) {}

        if(null != parent) {
            return parent.getProperties(contentType, this.getLocale());
        }

        // Returns null when no ancestor has the type.
        return null;
    }

    /**
     * Get an instance of the Locale class managed by this Properties instance.
     *
     * @return the Locale instance managed by Properties.
     */
    public final Locale getLocale() {
        return this.properties.getLocale();
    }

    /**
     * Map any changes from the property map to the content repository.
     */
    public final void save() {
        this.properties.save();
    }

    /**
     * Map any changes from the property map to the content repository.
     *
     * @param fromListener indicates if the save should notify the (any) listener of the persistence call
     */
    public final void save(NodePath fromListener) {
        this.properties.save(fromListener);
    }

    /**
     * Read the first value of the specified multi-valued property.
     * 
     * @param property The specified property for reading.
     * @return Value read from the property map.
     */
    protected final <T> T readFirst(PropertyName property) {

        // A missing property and an empty value both read as null rather than failing.
        Value v = this.properties.getValue(property);
        if (v == null || v.getCount() == 0) {
            return null;
        }

        // Only element 0 is read; any further elements are ignored.
        return v.read(0, new UnsafeValueCastReader<T>());
    }

    /**
     * Read all values (treated as an array) of the specified multi-valued property.
     * 
     * @param property The specified property for reading.
     * @return Array of values read from the property map.
     */
    @SuppressWarnings("unchecked")
    protected final <T> T[] readAll(PropertyName property, Class<T> valueElementClass) throws ClassCastException {

        // The element class is needed only for the empty case, because generic arrays cannot be
        // created without it.
        T[] array = null;

        Value value = this.properties.getValue(property);
        if (value == null) {
            // A missing property yields an empty array of the requested class, never null.
            array = (T[]) Array.newInstance(valueElementClass, 0);
        } else {
            // The stored array is returned as it is cast to T[], so a mismatched element class
            // surfaces as a ClassCastException at the caller's use, not here.
            array = value.read(new UnsafeValueCastReader<T>());
        }

        return array;
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param value The value to write.
     */
    protected final void write(PropertyName property, Boolean value) {
        // Unlike the Long, Double, Date and Locale writers, null is passed on to the factory
        // instead of clearing the property.
        this.properties.setValue(property, this.factory.create(value));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param value The value to write.
     */
    protected final void write(PropertyName property, Long value) {
        // A null argument stores a null value, which clears the property rather than storing an
        // empty value.
        this.properties.setValue(property, value != null ? this.factory.create(value) : null);
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param value The value to write.
     */
    protected final void write(PropertyName property, Double value) {
        this.properties.setValue(property, value != null ? this.factory.create(value) : null);
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param value The value to write.
     */
    protected final void write(PropertyName property, String value) {
        // Null is handed to the factory as is; what it stores then depends on the factory.
        this.properties.setValue(property, this.factory.create(value));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param value The value to write.
     */
    protected final void write(PropertyName property, Date value) {
        this.properties.setValue(property, value != null ? this.factory.create(value) : null);
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param value The value to write.
     */
    protected final void write(PropertyName property, Locale value) {
        this.properties.setValue(property, value != null ? this.factory.create(value) : null);
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param value The value to write.
     */
    protected final void write(PropertyName property, Node value) {
        this.properties.setValue(property, this.factory.create(value));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param value The value to write.
     */
    protected final void write(PropertyName property, File value) {
        this.properties.setValue(property, this.factory.create(value));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param value The value to write.
     */
    protected final void write(PropertyName property, FileHandle value) {
        this.properties.setValue(property, this.factory.create(value));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param values The values to write.
     */
    protected final void write(PropertyName property, Boolean[] values) {
        // Array writers pass the array, including null, straight to the factory.
        this.properties.setValue(property, this.factory.create(values));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param values The values to write.
     */
    protected final void write(PropertyName property, Long[] values) {
        this.properties.setValue(property, this.factory.create(values));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param values The values to write.
     */
    protected final void write(PropertyName property, Double[] values) {
        this.properties.setValue(property, this.factory.create(values));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param values The values to write.
     */
    protected final void write(PropertyName property, Date[] values) {
        this.properties.setValue(property, this.factory.create(values));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param values The values to write.
     */
    protected final void write(PropertyName property, Locale[] values) {
        this.properties.setValue(property, this.factory.create(values));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param values The values to write.
     */
    protected final void write(PropertyName property, String[] values) {
        this.properties.setValue(property, this.factory.create(values));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param values The values to write.
     */
    protected final void write(PropertyName property, Node[] values) {
        this.properties.setValue(property, this.factory.create(values));
    }

    /**
     * Write the specified value property.
     * 
     * @param property The specified property.
     * @param values The values to write.
     */
    protected final void write(PropertyName property, File[] values) {
        this.properties.setValue(property, this.factory.create(values));
    }

    /**
     * Reader that is able to cast canonical property values to the type specified, but
     * violating generics contraint.  Use this with care.
     */
    public static final class UnsafeValueCastReader<A> implements ValueReader<A[]>, ValueElementReader<A> {

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(Boolean[] values) {
            // The cast is unchecked under erasure; the array's real runtime type is still the
            // stored element type, e.g. Long[], whatever A is.
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(Long[] values) {
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(Double[] values) {
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(String[] values) {
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(NodePath[] values) {
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(NodeName[] values) {
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(Date[] values) {
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(Locale[] values) {
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(Node[] values) {
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(File[] values) {
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(FileHandle[] values) {
            return (A[]) values;
        }

        @Override()
        @SuppressWarnings("unchecked")
        public A[] read(Map<String, Value>[] values) {
            return (A[]) values;
        }

        @SuppressWarnings("unchecked")
        public A read(Boolean value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(Long value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(Double value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(String value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(NodeName value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(NodePath value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(Date value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(Locale value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(Node value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(File value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(FileHandle value) {
            return (A) value;
        }

        @SuppressWarnings("unchecked")
        public A read(Map<String, Value> value) {
            return (A) value;
        }

    }

    /**
     * Return the Node type name associated with the specified Properties class, taken from its
     * ContentType annotation or, if that has no name, from the simple class name.
     * 
     * @param propertiesClass The specified Property class.
     * @return The associated type.
     */
    public static NodeTypeName typeName(Class<? extends Properties> propertiesClass) {

        // An annotation with an empty name falls back to the simple class name, so OrderLine
        // without a name maps to type OrderLine.
        ContentType annotation = propertiesClass.getAnnotation(ContentType.class);
        if (annotation != null) {
            String typeName = annotation.name();
            if (typeName != null && typeName.length() > 0) {
                return new NodeTypeName(typeName);
            }
        }

        // Simple names drop the package, so two Properties classes with the same simple name and
        // no annotation name map to the same type.
        return new NodeTypeName(propertiesClass.getSimpleName());
    }

    /**
     * Factory method is passed the specified Properties class and then return a Wrapper instance for mapping
     * Node instances onto the properties class.
     * 
     * @return A wrapper instance associated with the specified Properties class.
     */
    protected static <T extends Properties> Wrapper<Node, T> wrapper(Class<T> nodeTypeClass) {
        return new NodeWrapper<T>(nodeTypeClass);
    }

    /**
     * A Wrapper instance for mapping Node instances onto a specified Properties class.
     * 
     */
    private static class NodeWrapper<T extends Properties> implements Wrapper<Node, T> {

        private final Class<T> nodeTypeClass;

        /**
         * Specifying the Properties type the wrapped Node instances are mapped onto.
         * 
         * @param nodeTypeClass The Properties class associated with this instance.
         */
        NodeWrapper(Class<T> nodeTypeClass) {
            this.nodeTypeClass = nodeTypeClass;
        }

        public T wrap(Node s) {
            // Null nodes wrap to null, so collections with gaps do not throw.
            return s != null ? s.as(this.nodeTypeClass) : null;
        }

    }

}
