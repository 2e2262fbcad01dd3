/*
 * Converts every element of a Value to T. convert(Value) passes this object to the value as a
 * ValueReader. The array overload that matches the value's storage allocates a T array through
 * init and fills it by calling the element read for each entry. Subclasses supply init and those
 * element reads. convert(Value, int) skips the array step and has the value pass one element
 * directly to the element read.
 */
package instore.content;

import instore.content.name.NodeName;
import instore.content.name.NodePath;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 *
 * Type-safe value converter to T. Array readers convert each element through the
 * element readers implemented by the extending class.
 * 
 */
public abstract class ValueConverter<T> implements ValueReader<T[]>, ValueElementReader<T> {

    public T[] convert(Value v) {
        return v.read(this);
    }

    public T convert(Value v, int i) {
        return v.read(i, this);
    }

    // *****************************************************************************************************************
    //  Value reader implementation

    /**
     * Implemented by extending class in the way that it returns new array with specified elemnts count.
     * 
     */
    protected abstract T[] init(int count);


    /**
     * The result has exactly a.length slots in the same order, so an empty input gives the empty
     * array from init(0).
     */
    public T[] read(Boolean[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            // The static type of a[i] is Boolean, so this call resolves to the subclass's element
            // read(Boolean), not back to an array overload.
            array[i] = this.read(a[i]);
        }
        return array;
    }

    public T[] read(Long[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

    public T[] read(Double[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

    public T[] read(Locale[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

    public T[] read(Date[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

    public T[] read(String[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

    public T[] read(NodePath[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

    public T[] read(NodeName[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

    /**
     * Each Node goes through the element read(Node), so how references convert depends entirely on
     * the subclass.
     */
    public T[] read(Node[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

    public T[] read(File[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

    public T[] read(FileHandle[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

    /**
     * Here a[i] is a Map<String, Value>, which selects the element read(Map) overload.
     */
    public T[] read(Map<String, Value>[] a) {
        T[] array = init(a.length);
        for (int i = 0; i < a.length; i++) {
            array[i] = this.read(a[i]);
        }
        return array;
    }

}
