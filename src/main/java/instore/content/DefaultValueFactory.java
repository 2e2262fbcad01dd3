/*
 * Builds typed Value objects and single ValueElement objects for every supported content type.
 * Each create overload picks one private AbstractValue subclass, which copies its input into an
 * array whose runtime type matches the element class, dropping nulls on the way. The int, Integer
 * and long forms all end up as LONG values, and the float forms as DOUBLE values. Callers read a
 * value through callbacks: read(reader) receives a copy of the whole array, and read(index,
 * reader) receives one element, or null when the index is out of range. The optional file
 * repository is only stored and returned; no shown code uses it.
 */
package instore.content;

import com.google.inject.Inject;

import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.values.AbstractValueElement;
import instore.content.values.BooleanValueElement;
import instore.content.values.DateValueElement;
import instore.content.values.DoubleValueElement;
import instore.content.values.FileHandleValueElement;
import instore.content.values.FileValueElement;
import instore.content.values.LocaleValueElement;
import instore.content.values.LongValueElement;
import instore.content.values.MapValueElement;
import instore.content.values.NameValueElement;
import instore.content.values.PathValueElement;
import instore.content.values.ReferenceValueElement;
import instore.content.values.StringValueElement;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Value factory implementation. Null elements are dropped from the created values, so a null
 * single value yields an empty value.
 */
public class DefaultValueFactory implements ValueFactory {

    /** Reference to the file repository (if any) */
    private final FileRepository fileRepository;

    /**
     * Construct a default value factory
     * 
     * @param fileRepository
     */
    @Inject
    DefaultValueFactory(FileRepository fileRepository) {
        // Guice supplies this through the @Inject constructor. The public no-arg constructor
        // passes null here, so this field may be null.
        this.fileRepository = fileRepository;
    }

    /**
     * Construct a default value factory without a file repository
     */
    public DefaultValueFactory() {
        // Chains to the injected constructor with no repository, so fileRepository() returns null
        // for factories built this way.
        this(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FileRepository fileRepository() {
        // Returns whatever the constructor stored, which is null for a factory made with the
        // no-arg constructor.
        return fileRepository;
    }

    /**
     * {@inheritDoc}
     */
    public Value create(boolean b) {
        // The primitive autoboxes to Boolean, so the result always holds exactly one element.
        return new BooleanValue(b);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Boolean b) {
        // A null Boolean gives a BOOLEAN value with count 0, not a value that holds null.
        return new BooleanValue(b);
    }

    /**
     * {@inheritDoc}
     */
    public Value create(int i) {
        // The int is widened to long, so int input is stored with the LONG type; there is no
        // separate integer type.
        return new LongValue((long) i);
    }

    /**
     * {@inheritDoc}
     */
    public Value create(Integer i) {
        // The conditional has type Long, so a null Integer passes through as null instead of being
        // unboxed. The result is then an empty LONG value; calling i.longValue() on null would
        // throw.
        return new LongValue(i != null ? i.longValue() : null);
    }

    /**
     * {@inheritDoc}
     */
    public Value create(long i) {
        // Autoboxes to Long, so the value always has count 1.
        return new LongValue(i);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Long i) {
        // Same null handling as the Integer form: a null Long yields a LONG value with count 0.
        return new LongValue(i != null ? i.longValue() : null);
    }

    /**
     * {@inheritDoc}
     */
    public Value create(float f) {
        // Widening is exact but shows float rounding. For example, 0.1f becomes
        // 0.10000000149011612 in the stored Double.
        return create((double) f);
    }

    /**
     * {@inheritDoc}
     */
    public Value create(Float f) {
        // The conditional mixes double and null, so its type is Double and this call resolves to
        // create(Double). A null Float therefore becomes an empty DOUBLE value rather than
        // throwing on unboxing.
        return create(f != null ? f.doubleValue() : null);
    }

    /**
     * {@inheritDoc}
     */
    public Value create(double d) {
        // Autoboxes to Double, so the value always has count 1.
        return new DoubleValue(d);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Double d) {
        // A null Double gives a DOUBLE value with count 0.
        return new DoubleValue(d != null ? d.doubleValue() : null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(String s) {
        // A null string gives an empty STRING value. An empty string is non-null, so it is kept as
        // one element.
        return new StringValue(s);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Date dt) {
        // The Date object is stored by reference, not cloned. Changing the caller's Date later
        // changes what readers of this value see.
        return new DateValue(dt);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Locale l) {
        // A null locale gives an empty LOCALE value.
        return new LocaleValue(l);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(NodePath p) {
        // A null path gives an empty PATH value with count 0.
        return new PathValue(p);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(NodeName n) {
        // A null name gives an empty NAME value with count 0.
        return new NameValue(n);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Node n) {
        // Holds the Node object itself as the single element. A null node gives an empty REFERENCE
        // value.
        return new ReferenceValue(n);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(File file) {
        // Wraps the File object, not a copy of its bytes. The File's stream and digest stay owned
        // by that object.
        return new FileValue(file);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(FileHandle xf) {
        // File handles are stored with the XFILE type; a null handle gives an empty value.
        return new FileHandleValue(xf);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Map<String, Value> map) {
        // The map is stored as one element by reference; its entries are not copied. A null map
        // gives an empty MAP value.
        return new MapValue(map);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Boolean[] b) {
        // The array is copied, so later changes to the caller's array do not affect the value.
        // Nulls are removed, e.g. {true, null, false} gives count 2, and a null array gives count
        // 0.
        return new BooleanValue(b);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Long[] i) {
        // Null elements are dropped. For example, {1L, null, 3L} yields a LONG value with count 2
        // holding 1 and 3.
        return new LongValue(i);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Double[] d) {
        // Same copying and null dropping as the other array forms, for DOUBLE values.
        return new DoubleValue(d);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(String[] s) {
        // Null strings are removed from the copy; empty strings are kept.
        return new StringValue(s);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(NodePath[] np) {
        // A null array of paths gives an empty PATH value.
        return new PathValue(np);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(NodeName[] nn) {
        // Null names are skipped, and the remaining names are stored in their original order.
        return new NameValue(nn);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Date[] dts) {
        // Only the array is copied; the Date objects in it are shared with the caller.
        return new DateValue(dts);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Locale[] ls) {
        // Nulls are dropped, as for every array-based value.
        return new LocaleValue(ls);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Node[] ns) {
        // Each non-null node is kept by reference, in input order.
        return new ReferenceValue(ns);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(File[] files) {
        // Null files are skipped; the File objects themselves are shared, not cloned.
        return new FileValue(files);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(FileHandle[] xfiles) {
        // A null array gives an empty XFILE value.
        return new FileHandleValue(xfiles);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Value create(Map<String, Value>[] maps) {
        // The maps are stored in an array of runtime type Map[]. MapValue's read methods cast them
        // back to Map<String, Value>.
        return new MapValue(maps);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(Boolean b) {
        // Unlike the create methods, the element factories pass their argument straight to a
        // values-package element class, with no null filtering here.
        return new BooleanValueElement(b);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(Long i) {
        // Wraps the Long as given, including null, in a LongValueElement.
        return new LongValueElement(i);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(Double d) {
        // Wraps the Double as given, including null, in a DoubleValueElement.
        return new DoubleValueElement(d);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(Locale l) {
        // Wraps the locale as given, including null, in a LocaleValueElement.
        return new LocaleValueElement(l);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(Date t) {
        // Wraps the date as given, including null, in a DateValueElement.
        return new DateValueElement(t);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(String s) {
        // Wraps the string as given, including null, in a StringValueElement.
        return new StringValueElement(s);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(NodePath p) {
        // Wraps the path as given, including null, in a PathValueElement.
        return new PathValueElement(p);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(NodeName n) {
        // Wraps the name as given, including null, in a NameValueElement.
        return new NameValueElement(n);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(File f) {
        // Wraps the File object as given, including null, in a FileValueElement.
        return new FileValueElement(f);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(FileHandle xf) {
        // Wraps the handle as given, including null, in a FileHandleValueElement.
        return new FileHandleValueElement(xf);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(Node n) {
        // A node element maps to a ReferenceValueElement, matching the REFERENCE type that
        // create(Node) uses.
        return new ReferenceValueElement(n);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValueElement createElement(Map<String, Value> m) {
        // Wraps the map as given, including null, in a MapValueElement.
        return new MapValueElement(m);
    }

    /**
     * Abstract value class
     */
    private static abstract class AbstractValue<T> implements Value, Serializable {
        /**
         * The subclasses each declare their own serialVersionUID, because the field is private and
         * static and is not inherited for serialization.
         */
        private static final long serialVersionUID = 1L;
        
        /** Values */
        protected final T[] values;

        /**
         * Construct a value
         * 
         * @param value
         * @param cls
         */
        public AbstractValue(T value, Class<T> cls) {
            // A null single value gives a zero-length array rather than an array holding null.
            // getCount then returns 0, and every indexed read passes null to its reader.
            if (value != null) {
                // Generic arrays cannot be created with new T[1]. Array.newInstance makes an array
                // whose runtime component type is cls, e.g. Long[] for LongValue, so the unchecked
                // cast matches the real type.
                values = (T[]) Array.newInstance(cls, 1);
                values[0] = value;
            } else
                values = (T[]) Array.newInstance(cls, 0);
        }

        /**
         * Construct a value, skipping null elements
         * 
         * @param values
         * @param cls
         */
        public AbstractValue(T[] values, Class<T> cls) {
            // A null array is treated like an empty one, so a value never holds a null array.
            if (values != null) {
                // The copy is sized for the worst case, with no nulls, and trimmed afterwards if
                // any were skipped.
                T[] copy = (T[]) Array.newInstance(cls, values.length);
                int j = 0;
                // j counts the kept elements and is the next free slot. The non-null elements are
                // compacted to the front, keeping their input order.
                for (int i = 0; i < values.length; i++) {
                    if (values[i] != null)
                        copy[j++] = values[i];
                }
                // Trims only when something was dropped. For {a, null, b}, j is 2 and copyOf keeps
                // {a, b}; with no nulls the full copy is used. Either way the caller's array is
                // never shared.
                this.values = j == values.length ? copy : Arrays.copyOf(copy, j);
            } else
                this.values = (T[]) Array.newInstance(cls, 0);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int getCount() {
            // Counts only the non-null elements kept by the constructor, not the length of the
            // array the caller passed.
            return values.length;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void each(ValueElementReader<?> reader) {
            // Calls read(i, reader) for indexes 0 to count-1 in order. The reader's results are
            // discarded, so each is useful only for the reader's side effects.
            for (int i = 0; i < values.length; i++)
                read(i, reader);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean equals(Object obj) {
            // Any Value implementation can compare equal, not only the classes in this factory.
            if (obj != null && obj instanceof Value) {
                Value that = (Value) obj;
                // Type and element count must both match before any element is compared. Two
                // values of different types, or with different counts, are unequal.
                if (getType() == that.getType() && getCount() == that.getCount()) {
                    if (getClass().equals(obj)) {
                        // Arrays.equals(Object [] a1, Object [] a2) ends up using equals on
                        // the objects (element) within the arrays.
                        return Arrays.equals(values, getClass().cast(that).values);
                    } else {
                        // Compares by position: each own element is wrapped in an equality tester
                        // and handed to that.read with the same index. The first element the
                        // tester rejects makes the result false.
                        int index = 0;
                        for (T element : values) {
                            AbstractValueElement.ValueElementEquals<T> tester = new AbstractValueElement.ValueElementEquals(
                                    element);
                            if (!that.read(index++, tester))
                                return false;
                        }
                        // Reached only when every element matched. Two empty values of the same
                        // type therefore compare equal here.
                        return true;
                    }

                } else
                    return false;
            } else
                return false;
        }

        /**
         * Hashes the element array, so two values with equal elements in the same order hash
         * alike.
         */
        public int hashCode() {
            // Arrays.hashCode combines the elements' own hash codes in order. The result does not
            // include the value's type.
            return Arrays.hashCode(values);
        }

        /**
         * Bound safe get
         * 
         * @param index
         * @return value
         */
        protected T boundSafeGet(int index) {
            // Out-of-range indexes return null instead of throwing. With count 2, both index 2 and
            // index -1 return null, and the reader then receives that null.
            if (index < values.length && index >= 0)
                return values[index];
            return null;
        }

        @Override
        public String toString() {
            // Starts with the type's name and then lists the elements in brackets. For a LONG
            // value holding 1 and 2 this gives the name followed by [1,2].
            StringBuilder sb = new StringBuilder(getType().name());
            sb.append('[');
            for (int i = 0, L = values.length; i < L; i++) {
                // Adds a comma before every element except the first, so there is no trailing
                // separator.
                if (i > 0)
                    sb.append(',');
                T v = values[i];
                sb.append(v != null ? v.toString() : "null");
            }
            sb.append(']');
            return sb.toString();
        }
    }

    /**
     * Boolean value
     */
    private static class BooleanValue extends AbstractValue<Boolean> implements Value {
        /**
         * Each concrete class has its own version id for Java serialization.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Construct a boolean value
         * 
         * @param value
         */
        public BooleanValue(Boolean value) {
            super(value, Boolean.class);
        }

        /**
         * Construct a boolean value
         * 
         * @param values
         */
        public BooleanValue(Boolean[] values) {
            super(values, Boolean.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // BOOLEAN is what equals checks first, before comparing counts and elements.
            return Type.BOOLEAN;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // Passes the element at that index, or null when the index is out of range, e.g. any
            // index on a value built from a null Boolean.
            return reader.read(boundSafeGet(index));
        }
    }

    /**
     * Long value
     */
    private static class LongValue extends AbstractValue<Long> implements Value {
        private static final long serialVersionUID = 1L;

        /**
         * Construct a long value
         * 
         * @param value
         */
        public LongValue(Long value) {
            // A null Long gives a LONG value with count 0.
            super(value, Long.class);
        }

        /**
         * Construct a long value
         * 
         * @param values
         */
        public LongValue(Long[] values) {
            super(values, Long.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // Every integral input, whether int, Integer, long or Long, reports LONG.
            return Type.LONG;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // Out-of-range indexes reach the reader as null; see boundSafeGet.
            return reader.read(boundSafeGet(index));
        }
    }
    
    /**
     * Double value
     */
    private static class DoubleValue extends AbstractValue<Double> implements Value {
        private static final long serialVersionUID = 1L;

        /**
         * Construct a double
         * 
         * @param value
         */
        public DoubleValue(Double value) {
            // A null Double gives a DOUBLE value with count 0.
            super(value, Double.class);
        }

        /**
         * Construct a double
         * 
         * @param values
         */
        public DoubleValue(Double[] values) {
            super(values, Double.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // Both float and double inputs report DOUBLE.
            return Type.DOUBLE;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // Out-of-range indexes reach the reader as null.
            return reader.read(boundSafeGet(index));
        }
    }
    
    /**
     * Date value
     */
    private static class DateValue extends AbstractValue<Date> implements Value {
        private static final long serialVersionUID = 1L;

        /**
         * Construct a date value
         * 
         * @param value
         */
        public DateValue(Date value) {
            // A null Date gives a DATE value with count 0.
            super(value, Date.class);
        }

        /**
         * Construct a date value
         * 
         * @param values
         */
        public DateValue(Date[] values) {
            super(values, Date.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // DATE values hold shared Date objects, so the copy handed to readers is shallow.
            return Type.DATE;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // The reader gets the stored Date itself, not a clone.
            return reader.read(boundSafeGet(index));
        }
    }
    
    /**
     * String value
     */
    private static class StringValue extends AbstractValue<String> implements Value {
        private static final long serialVersionUID = 1L;

        /**
         * Construct a string value
         * 
         * @param value
         */
        public StringValue(String value) {
            // A null String gives a STRING value with count 0.
            super(value, String.class);
        }

        /**
         * Construct a string value
         * 
         * @param values
         */
        public StringValue(String[] values) {
            super(values, String.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // STRING is the type used for both single strings and string arrays.
            return Type.STRING;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // Out-of-range indexes reach the reader as null.
            return reader.read(boundSafeGet(index));
        }
    }
    
    /**
     * Path value
     */
    private static class PathValue extends AbstractValue<NodePath> implements Value {
        private static final long serialVersionUID = 1L;

        /**
         * Construct a path value
         * 
         * @param value
         */
        public PathValue(NodePath value) {
            // A null path gives a PATH value with count 0.
            super(value, NodePath.class);
        }

        /**
         * Construct a path value
         * 
         * @param values
         */
        public PathValue(NodePath[] values) {
            super(values, NodePath.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // PATH is the type for NodePath elements.
            return Type.PATH;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // Out-of-range indexes reach the reader as null.
            return reader.read(boundSafeGet(index));
        }
    }
    
    /**
     * Name value
     */
    private static class NameValue extends AbstractValue<NodeName> implements Value {
        private static final long serialVersionUID = 1L;

        /**
         * Construct a name value
         * 
         * @param value
         */
        public NameValue(NodeName value) {
            // A null name gives a NAME value with count 0.
            super(value, NodeName.class);
        }

        /**
         * Construct a name value
         * 
         * @param values
         */
        public NameValue(NodeName[] values) {
            super(values, NodeName.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // NAME is the type for NodeName elements.
            return Type.NAME;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // Out-of-range indexes reach the reader as null.
            return reader.read(boundSafeGet(index));
        }
    }
    
    /**
     * Locale value
     */
    private static class LocaleValue extends AbstractValue<Locale> implements Value {
        private static final long serialVersionUID = 1L;

        /**
         * Construct a locale value
         * 
         * @param value
         */
        public LocaleValue(Locale value) {
            // A null locale gives a LOCALE value with count 0.
            super(value, Locale.class);
        }

        /**
         * Construct a locale value
         * 
         * @param values
         */
        public LocaleValue(Locale[] values) {
            super(values, Locale.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // LOCALE is the type for Locale elements.
            return Type.LOCALE;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // Out-of-range indexes reach the reader as null.
            return reader.read(boundSafeGet(index));
        }
    }
    
    /**
     * Reference value
     */
    private static class ReferenceValue extends AbstractValue<Node> implements Value {
        private static final long serialVersionUID = 1L;

        /**
         * Construct a reference value
         * 
         * @param value
         */
        public ReferenceValue(Node value) {
            // A null node gives a REFERENCE value with count 0.
            super(value, Node.class);
        }

        /**
         * Construct a reference value
         * 
         * @param values
         */
        public ReferenceValue(Node[] values) {
            super(values, Node.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // Node elements report REFERENCE, matching ReferenceValueElement in createElement.
            return Type.REFERENCE;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // The reader receives the stored Node object itself.
            return reader.read(boundSafeGet(index));
        }
    }   
    
    /**
     * Map value
     */
    private static class MapValue extends AbstractValue<Map> implements Value {
        /**
         * MapValue is typed on the raw Map so that Map.class can serve as the component class;
         * generic parameters cannot be expressed as a Class object.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Construct a map value
         * 
         * @param value
         */
        public MapValue(Map<String, Value> value) {
            // The parameterized map is stored under the raw element type.
            super(value, Map.class);
        }

        /**
         * Construct a map value
         * 
         * @param values
         */
        public MapValue(Map<String, Value>[] values) {
            super(values, Map.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // MAP is the type for map elements.
            return Type.MAP;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read((Map<String, Value>[]) Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // The stored element has the raw type, so it is cast back to Map<String, Value> for
            // the element reader. This cast is unchecked, and a null from boundSafeGet passes
            // through it unchanged.
            return reader.read((Map<String, Value>) boundSafeGet(index));
        }
    }    
    
    /**
     * File value
     */
    private static class FileValue extends AbstractValue<File> implements Value {
        private static final long serialVersionUID = 1L;

        /**
         * Construct a file value
         * 
         * @param file
         */
        private FileValue(File file) {
            // The constructors are private, but the enclosing factory can still call them, which
            // is how create(File) builds these.
            super(file, File.class);
        }

        /**
         * Construct a file value
         * 
         * @param files
         */
        private FileValue(File[] files) {
            super(files, File.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // FILE holds File objects carrying their own bytes, unlike the XFILE type below.
            return Type.FILE;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // The reader receives the File object itself, so reading its stream consumes or
            // triggers loading in that shared File.
            return reader.read(boundSafeGet(index));
        }
    }
    
    /**
     * File handle value
     */
    private static class FileHandleValue extends AbstractValue<FileHandle> implements Value {
        private static final long serialVersionUID = 1L;

        /**
         * Construct a file handle value
         * 
         * @param xfile
         */
        private FileHandleValue(FileHandle xfile) {
            // Private like FileValue's constructors; only the enclosing factory creates these.
            super(xfile, FileHandle.class);
        }

        /**
         * Construct a file handle value
         * 
         * @param xfiles
         */
        private FileHandleValue(FileHandle[] xfiles) {
            super(xfiles, FileHandle.class);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Type getType() {
            // FileHandle values report the type XFILE.
            return Type.XFILE;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(ValueReader<R> reader) {
            // Protect the internal array
            return reader.read(Arrays.copyOf(values, values.length));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public <R> R read(int index, ValueElementReader<R> reader) {
            // Out-of-range indexes reach the reader as null.
            return reader.read(boundSafeGet(index));
        }
    }
}
