/*
 * Checks the views that wrap a source collection and pass each element through a Wrapper when it
 * is read. WrappingList answers lookups such as indexOf and contains by source elements, while its
 * iterators, arrays and sublists yield wrapped values.
 */
package instore.content.collections;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.junit.Test;

public class WrappingTest {

    /**
     * Turns the source element 2 into the text "#2".
     */
    private final Wrapper<Integer, String> hash = e -> "#" + e;

    @Test
    public void viewsWrapEachElement() {
        List<Integer> source = new ArrayList<>(Arrays.asList(1, 2, 3, 2));
        WrappingList<Integer, String> list = new WrappingList<>(source, hash);
        assertEquals(4, list.size());
        assertEquals("#3", list.get(2));
        // Lookups take source elements: 2 is found at indexes 1 and 3, while the wrapped text "#2"
        // is not found at all.
        assertEquals(1, list.indexOf(2));
        assertEquals(3, list.lastIndexOf(2));
        assertEquals(-1, list.indexOf("#2"));
        assertTrue(list.contains(3));
        assertArrayEquals(new Object[] { "#1", "#2", "#3", "#2" }, list.toArray());
        assertArrayEquals(new String[] { "#2", "#3" }, list.subList(1, 3).toArray(new String[0]));
        ListIterator<String> back = list.listIterator(4);
        assertEquals("#2", back.previous());
        assertEquals(3, back.nextIndex());

        List<String> seen = new ArrayList<>();
        for (String s : new WrappingIterable<>(source, hash))
            seen.add(s);
        assertEquals(Arrays.asList("#1", "#2", "#3", "#2"), seen);

        // Unlike the list's mutators, remove on the set's iterator reaches the source list and
        // drops its first element, 1.
        Iterator<String> it = new WrappingSet<>(source, hash).iterator();
        it.next();
        it.remove();
        assertEquals(Arrays.asList(2, 3, 2), source);
    }

    @Test
    public void mutatorsThrow() {
        WrappingList<Integer, String> list = new WrappingList<>(new ArrayList<>(Arrays.asList(1)), hash);
        // Each of these list mutators must throw UnsupportedOperationException, and the size check
        // afterwards shows none of them changed the source.
        Runnable[] mutators = { () -> list.add("#2"), () -> list.add(0, "#2"), () -> list.set(0, "#2"), () -> list.remove(0),
                () -> list.clear(), () -> list.listIterator().set("#2") };
        for (Runnable mutator : mutators) {
            try {
                mutator.run();
                fail();
            } catch (UnsupportedOperationException expected) {
            }
        }
        assertEquals(1, list.size());
    }
}
