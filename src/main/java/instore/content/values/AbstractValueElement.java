/*
 * Wraps one possibly null value of type T and supplies null testing, equality, hashing and text
 * for every typed value element in this package. Each subclass fixes T, reports its Value.Type and
 * hands the element to the matching ValueElementReader overload. Equality compares the type first
 * and then null-ness. It then compares directly when both sides share a class, and otherwise
 * visits the other element with a ValueElementEquals reader.
 */
package instore.content.values;

import instore.content.File;
import instore.content.FileHandle;
import instore.content.Node;
import instore.content.Value;
import instore.content.ValueElement;
import instore.content.ValueElementReader;
import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract base implementation of <code>ValueElement</code>.
 *
 */
public abstract class AbstractValueElement<T> implements ValueElement, Serializable {

    private static final long serialVersionUID = 3583863022003788034L;

    /**
     * May be null; isNull, equals and hashCode all branch on that. Subclasses pass it straight to
     * the reader in read.
     */
    protected T element;

    /**
     * Constructs a new instance of this value element.
     *
     * @param element this element's value
     */
    public AbstractValueElement(T element) {
        this.element = element;
    }

    @Override
    public boolean isNull() {
        return element == null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ValueElement) {
            ValueElement that = (ValueElement) obj;
            // The type is checked first, so two elements holding equal objects but reporting
            // different Value.Type values are never equal.
            if (getType() != that.getType()) {
                return false;
            } else if (isNull()) {
                return that.isNull();
            } else if (getClass().equals(that.getClass())) {
                // NOTE element is non-null here since isNull() was checked above
                return element.equals(getClass().cast(that).element);
            } else {
                // Classes differ but types match, as with a NullValueElement of the same type.
                // that.read(tester) calls the overload for the other side's value, and
                // element.equals compares against it. A NullValueElement hands over a typed null,
                // so the result is false because element is non-null here.
                ValueElementEquals<T> tester = new ValueElementEquals<T>(element);
                return that.read(tester);
            }
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null element hashes to 0. Otherwise the element's own hash is used, matching the
        // element.equals comparison in equals.
        return element != null ? element.hashCode() : 0;
    }

    /**
     * Reader that answers whether the held element equals whatever value the visited element
     * supplies. Each overload calls element.equals, so the held element must be non-null, as it is
     * when equals creates it.
     */
    public static class ValueElementEquals<S> implements ValueElementReader<Boolean> {

        private final S element;

        public ValueElementEquals(S element) {
            this.element = element;
        }

        @Override
        public Boolean read(Boolean b) {
            return element.equals(b);
        }

        @Override
        public Boolean read(Long i) {
            return element.equals(i);
        }

        @Override
        public Boolean read(Double d) {
            return element.equals(d);
        }

        @Override
        public Boolean read(Date t) {
            return element.equals(t);
        }

        @Override
        public Boolean read(Locale l) {
            return element.equals(l);
        }

        @Override
        public Boolean read(String s) {
            return element.equals(s);
        }

        @Override
        public Boolean read(NodeName n) {
            return element.equals(n);
        }

        @Override
        public Boolean read(NodePath p) {
            return element.equals(p);
        }

        @Override
        public Boolean read(Node r) {
            return element.equals(r);
        }

        @Override
        public Boolean read(File f) {
            return element.equals(f);
        }

        @Override
        public Boolean read(FileHandle xf) {
            return element.equals(xf);
        }

        @Override
        public Boolean read(Map<String, Value> m) {
            return element.equals(m);
        }
    }

    @Override
    public String toString() {
        // Renders the type followed by the element in parentheses; a null element prints as null
        // inside them.
        return String.format("%s(%s)", getType(), element);
    }

}
