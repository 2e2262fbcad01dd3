/*
 * Tests DefaultConversions between value types on whole values, on single elements and on null
 * elements. Failing conversions must throw ValueConversionException carrying the source and target
 * types, which assertFails checks. Conversions that look up nodes use an instance taken from an
 * injector with the memory module; the other tests use one built with null.
 */
package instore.content;

import static org.junit.Assert.*;

import com.google.inject.Guice;
import com.google.inject.Injector;

import instore.content.name.NodeName;
import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.readers.TypedElementReader;
import instore.content.types.ContentType;
import instore.content.types.CoreTypesModule;
import instore.content.values.NullValueElement;
import instore.memory.MemoryModule;

import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class ConversionsTest {

    private final DefaultValueFactory factory = new DefaultValueFactory();
    /**
     * Built with null because none of the tests that use this field convert to or from nodes.
     */
    private final DefaultConversions conversions = new DefaultConversions(null);

    @Test
    public void convertsBetweenPlainTypes() {
        assertArrayEquals(new Long[] { 12L, -3L }, conversions.toLong(factory.create(new String[] { "12", "-3" })));
        // String to boolean maps YES and on to true but 1 to false.
        assertArrayEquals(new Boolean[] { true, false, true }, conversions.toBoolean(factory.create(new String[] { "YES", "1", "on" })));
        // Long to boolean maps 1 to true and 0 to false.
        assertArrayEquals(new Boolean[] { true, false }, conversions.toBoolean(factory.create(new Long[] { 1L, 0L })));
        assertArrayEquals(new Double[] { 1000.0 }, conversions.toDouble(factory.create("1e3")));
        // Double to long turns 2.9 into 2, not 3.
        assertArrayEquals(new Long[] { 2L }, conversions.toLong(factory.create(2.9)));
        // A long converts to a Date as epoch milliseconds, so 0 gives the epoch.
        assertArrayEquals(new Date[] { new Date(0) }, conversions.toDate(factory.create(0L)));
        assertArrayEquals(new String[] { "true", "5" }, new String[] {
                conversions.toString(factory.create(true))[0], conversions.toString(factory.create(5L))[0] });
        // Locale text splits on underscores into language, country and variant.
        assertArrayEquals(new Locale[] { new Locale("en", "US"), new Locale("en", "US", "POSIX"), Locale.FRENCH },
                conversions.toLocale(factory.create(new String[] { "en_US", "en_US_POSIX", "fr" })));

        Value converted = conversions.convert(factory.create(new Long[] { 1L, 0L }), Value.Type.BOOLEAN);
        assertEquals(Value.Type.BOOLEAN, converted.getType());
        assertEquals(2, converted.getCount());
        // The string form still shows 1 and 0, while reading index 1 below gives FALSE.
        assertEquals("BOOLEAN[1,0]", converted.toString());
        assertEquals(Boolean.FALSE, converted.read(1, new TypedElementReader.BOOLEAN()));
        Value same = factory.create("x");
        // Converting to the type a value already has returns the same instance.
        assertSame(same, conversions.convert(same, Value.Type.STRING));

        ValueElement element = conversions.convert(factory.createElement("2.5"), Value.Type.DOUBLE);
        assertEquals(Value.Type.DOUBLE, element.getType());
        assertEquals(Double.valueOf(2.5), element.read(new TypedElementReader.DOUBLE()));
        assertEquals(new NodePath("/a/b"), conversions.convert(factory.createElement("/a/b"), Value.Type.PATH).read(new TypedElementReader.PATH()));
        assertEquals(new NodeName("b"), conversions.convert(factory.createElement("b"), Value.Type.NAME).read(new TypedElementReader.NAME()));
        // A path converted to a name gives its last segment: /a/b becomes b.
        assertEquals(new NodeName("b"), conversions.convert(factory.createElement(new NodePath("/a/b")), Value.Type.NAME).read(new TypedElementReader.NAME()));
        // A null element of any source type converts to a null of the target type.
        assertNull(conversions.convert(new NullValueElement(Value.Type.DOUBLE), Value.Type.STRING).read(new TypedElementReader.STRING()));
        assertNull(conversions.convert(new NullValueElement(Value.Type.DATE), Value.Type.DOUBLE).read(new TypedElementReader.DOUBLE()));
        assertNull(conversions.convert(new NullValueElement(Value.Type.LOCALE), Value.Type.NAME).read(new TypedElementReader.NAME()));
        assertNull(conversions.convert(new NullValueElement(Value.Type.PATH), Value.Type.NAME).read(new TypedElementReader.NAME()));
    }

    @Test
    public void datesSurviveTextAndMapsComeBack() {
        Date date = new Date(1714563900123L);
        String text = conversions.toString(factory.create(date))[0];
        // A regex is used because the offset depends on the default time zone. The time ends in
        // .123 because 1714563900123 ms carries 123 ms.
        assertTrue(text, text.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.123[+-]\\d{4}"));
        Value asText = conversions.convert(factory.create(date), Value.Type.STRING);
        // Text from a date parses back to an equal Date, milliseconds included.
        assertEquals(date, conversions.toDate(asText)[0]);
        // 01:00 at +0100 is 00:00 UTC, which is epoch 0.
        assertEquals(new Date(0), conversions.convert(factory.create("1970-01-01T01:00:00.000+0100"), Value.Type.DATE).read(0, new TypedElementReader.DATE()));
        assertNull(conversions.convert(new NullValueElement(Value.Type.STRING), Value.Type.DATE).read(new TypedElementReader.DATE()));

        Map<String, Value> map = Collections.singletonMap("k", factory.create(1L));
        assertArrayEquals(new Object[] { map }, conversions.toMap(factory.create(map)));
    }

    @Test
    public void referencesPathsAndNamesGoThroughTheRepository() {
        Injector injector = Guice.createInjector(new CoreTypesModule(), new MemoryModule());
        Repository repository = injector.getInstance(Repository.class);
        DefaultConversions conversions = injector.getInstance(DefaultConversions.class);
        Node article = repository.getRootNode().createNode(new NodeName("Article"), ContentType.TYPE_NAME, null);
        Value id = factory.create(article.getId());
        // An id value resolves to the same node instance, not a copy.
        assertSame(article, conversions.toReference(id)[0]);
        assertEquals(new NodePath("/Article"), conversions.convert(id, Value.Type.PATH).read(0, new TypedElementReader.PATH()));
        assertEquals(new NodeName("Article"), conversions.convert(id, Value.Type.NAME).read(0, new TypedElementReader.NAME()));
        assertArrayEquals(new NodePath[] { new NodePath("/Article") }, conversions.toPath(id));
        // /site/Article does not exist, yet the name comes out as Article.
        assertArrayEquals(new NodeName[] { new NodeName("Article") }, conversions.toName(factory.create(new NodePath("/site/Article"))));
        Value type = factory.create(new NodeTypeName("Article"));
        // A type-name value Article resolves to the node created above; Missing gives a null
        // element rather than an exception.
        assertSame(article, conversions.convert(type, Value.Type.REFERENCE).read(0, new TypedElementReader.REFERENCE()));
        assertEquals(article.getPath(), conversions.convert(type, Value.Type.PATH).read(0, new TypedElementReader.PATH()));
        assertNull(conversions.convert(factory.create(new NodeTypeName("Missing")), Value.Type.REFERENCE).read(0, new TypedElementReader.REFERENCE()));
        // Text starting with a slash is resolved as a path to the node.
        assertSame(article, conversions.toReference(factory.create("/Article"))[0]);
        assertNull(conversions.convert(new NullValueElement(Value.Type.PATH), Value.Type.REFERENCE).read(new TypedElementReader.REFERENCE()));
        // A node value converts to text as its path.
        assertEquals("/Article", conversions.toString(factory.create(article))[0]);
        // Unlike a type name, a plain node name has no mapping to a reference.
        assertFails(Value.Type.NAME, Value.Type.REFERENCE, () -> conversions.toReference(factory.create(new NodeName("plain"))));
    }

    @Test
    public void valuesBecomeFiles() throws Exception {
        // Long 42 becomes a file named after its type, holding the two bytes of "42".
        File file = conversions.toFile(factory.create(42L))[0];
        assertEquals("LONG", file.getName());
        assertEquals(2, file.getSize());
        assertEquals("42", new String(file.getBytes().readAllBytes(), "UTF-8"));
    }

    @Test
    public void missingMappingsThrow() {
        assertFails(Value.Type.STRING, Value.Type.LONG, () -> conversions.toLong(factory.create("twelve")));
        assertFails(Value.Type.STRING, Value.Type.DOUBLE, () -> conversions.toDouble(factory.create("x")));
        assertFails(Value.Type.DATE, Value.Type.BOOLEAN, () -> conversions.toBoolean(factory.create(new Date())));
        // a/b has no leading slash, so it fails as a path.
        assertFails(Value.Type.STRING, Value.Type.PATH, () -> conversions.convert(factory.createElement("a/b"), Value.Type.PATH).read(new TypedElementReader.PATH()));
        // This text has a space instead of T and lacks milliseconds and offset, so it fails.
        assertFails(Value.Type.STRING, Value.Type.DATE, () -> conversions.toDate(factory.create("2024-05-01 13:45")));
        assertFails(Value.Type.LONG, Value.Type.MAP, () -> conversions.toMap(factory.create(1L)));
        assertFails(Value.Type.LONG, Value.Type.MAP, () -> conversions.convert(factory.create(1L), Value.Type.MAP));
        assertFails(Value.Type.LONG, Value.Type.REFERENCE, () -> conversions.toReference(factory.create(1L)));
    }

    /**
     * fail throws an AssertionError, which the catch does not take, so a conversion that succeeds
     * fails the test; any other exception also propagates.
     */
    static void assertFails(Value.Type from, Value.Type to, Runnable conversion) {
        try {
            conversion.run();
            fail(from + " to " + to);
        } catch (ValueConversionException e) {
            assertEquals(from, e.getSourceType());
            assertEquals(to, e.getTargetType());
        }
    }
}
