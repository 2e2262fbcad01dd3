/*
 * Tests values built by DefaultValueFactory: type choice, dropping nulls, equality and hash codes,
 * string forms, and reads by index and whole array. It also covers single elements, null elements
 * passed to typed reader overloads, conversion of elements to values, WrappedValue and iteration
 * with each.
 */
package instore.content;

import static org.junit.Assert.*;

import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.readers.TypedElementReader;
import instore.content.values.DateValueElement;
import instore.content.values.LongValueElement;
import instore.content.values.NullValueElement;
import instore.content.values.PathValueElement;
import instore.content.values.StringValueElement;
import instore.content.values.ValueElementToValue;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class ValuesTest {

    private final DefaultValueFactory factory = new DefaultValueFactory();

    @Test
    public void createsComparesPrintsAndReadsValues() {
        // The null element is dropped, so the count is 2.
        Value strings = factory.create(new String[] { "a", null, "b" });
        assertEquals(Value.Type.STRING, strings.getType());
        assertEquals(2, strings.getCount());
        assertEquals("STRING[a,b]", strings.toString());
        assertEquals(factory.create(new String[] { "a", "b" }), strings);
        // Equality depends on element order.
        assertNotEquals(factory.create(new String[] { "b", "a" }), strings);
        assertEquals("b", strings.read(1, new TypedElementReader.STRING()));
        // An index past the end reads as null rather than throwing.
        assertNull(strings.read(5, new TypedElementReader.STRING()));
        String[] copy = strings.read(new Properties.UnsafeValueCastReader<String>());
        // Changing the returned array leaves the value unchanged.
        copy[0] = "changed";
        assertEquals("a", strings.read(0, new TypedElementReader.STRING()));

        // A null string gives a value with no elements.
        assertEquals(0, factory.create((String) null).getCount());
        // An int becomes a LONG, and a float below becomes a DOUBLE.
        assertEquals(Value.Type.LONG, factory.create(7).getType());
        assertEquals(Long.valueOf(7), factory.create(7).read(0, new TypedElementReader.LONG()));
        assertEquals(Value.Type.DOUBLE, factory.create(1.5f).getType());
        assertEquals(Boolean.TRUE, factory.create(true).read(0, new TypedElementReader.BOOLEAN()));
        assertEquals(Locale.FRANCE, factory.create(Locale.FRANCE).read(0, new TypedElementReader.LOCALE()));
        Date now = new Date();
        assertEquals(now, factory.create(now).read(0, new TypedElementReader.DATE()));
        Map<String, Value> map = Collections.singletonMap("k", factory.create("v"));
        assertEquals("MAP[{k=STRING[v]}]", factory.create(map).toString());
        assertEquals(map, factory.create(map).read(0, new Properties.UnsafeValueCastReader<Map<String, Value>>()));
    }

    @Test
    public void pathAndNameValuesHoldTheirElements() {
        Value paths = factory.create(new NodePath[] { new NodePath("/a"), null, new NodePath("/a/b") });
        assertEquals(Value.Type.PATH, paths.getType());
        assertEquals(2, paths.getCount());
        assertEquals("PATH[/a,/a/b]", paths.toString());
        assertEquals(new NodePath("/a/b"), paths.read(1, new TypedElementReader.PATH()));
        // A single path equals a one-element path array.
        assertEquals(factory.create(new NodePath("/a")), factory.create(new NodePath[] { new NodePath("/a") }));
        Value name = factory.create(new NodeName("n1"));
        assertEquals(Value.Type.NAME, name.getType());
        assertEquals(factory.create(new NodeName[] { new NodeName("n1") }), name);
        assertNotEquals(factory.create(new NodeName("n2")), name);
        assertEquals(new NodeName("n1"), name.read(0, new TypedElementReader.NAME()));
        assertEquals(new PathValueElement(new NodePath("/a")), factory.createElement(new NodePath("/a")));
        assertEquals(name, factory.createElement(new NodeName("n1")).read(new ValueElementToValue()));
        assertEquals(Value.Type.PATH, factory.createElement(new NodePath("/a")).read(new ValueElementToValue()).getType());
    }

    @Test
    public void valuesOfOtherTypesOrCountsDiffer() {
        // Values of different types differ even when the numbers match.
        assertNotEquals(factory.create(1L), factory.create(1.0));
        assertNotEquals(factory.create(new Long[] { 1L, 2L }), factory.create(1L));
        // A single long and a one-element array hash the same, consistent with their equality.
        assertEquals(factory.create(1L).hashCode(), factory.create(new Long[] { 1L }).hashCode());
    }

    @Test
    public void elementsCompareByTypeAndContent() {
        assertEquals(new StringValueElement("x"), factory.createElement("x"));
        assertNotEquals(new StringValueElement("1"), new LongValueElement(1L));
        // A string element holding null equals the STRING null element.
        assertEquals(new StringValueElement(null), new NullValueElement(Value.Type.STRING));
        assertNotEquals(new StringValueElement(null), new StringValueElement("x"));
        // An element's string form is TYPE(content).
        assertEquals("LONG(3)", new LongValueElement(3L).toString());
        assertEquals(new DateValueElement(new Date(5)), factory.createElement(new Date(5)));
    }

    @Test
    public void nullElementReachesTheTypedOverload() {
        // Only read(Long) is overridden. A LONG null element calls that overload with null, giving
        // "long:null".
        ValueElementReader<String> reader = new ValueElementReaderSupport<String>() {
            @Override
            public String read(Long i) {
                return "long:" + i;
            }
        };
        assertEquals("long:null", new NullValueElement(Value.Type.LONG).read(reader));
        assertEquals(Boolean.TRUE, new NullValueElement(Value.Type.PATH).read(new ValueElementReaderSupport<Boolean>() {
            @Override
            public Boolean read(NodePath p) {
                return p == null;
            }
        }));
        assertTrue(new NullValueElement(Value.Type.LONG).isNull());
    }

    @Test
    public void elementsTurnIntoValuesAndWrap() {
        Value value = factory.createElement(4L).read(new ValueElementToValue());
        assertEquals(factory.create(4L), value);
        Map<String, Value> map = new HashMap<String, Value>();
        assertEquals(Value.Type.MAP, factory.createElement(map).read(new ValueElementToValue()).getType());

        // WrappedValue adds a locale and answers type and reads from the wrapped value.
        WrappedValue wrapped = new WrappedValue(factory.create("t"), Locale.GERMAN);
        assertEquals(Locale.GERMAN, wrapped.getLocale());
        assertEquals(Value.Type.STRING, wrapped.getType());
        assertEquals("t", wrapped.read(0, new TypedElementReader.STRING()));
        StringBuilder seen = new StringBuilder();
        // each visits the elements in order, so a then b.
        factory.create(new String[] { "a", "b" }).each(new ValueElementReaderSupport<Void>() {
            @Override
            public Void read(String s) {
                seen.append(s);
                return null;
            }
        });
        assertEquals("ab", seen.toString());
    }
}
