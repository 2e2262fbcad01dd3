/*
 * Checks NodePath and the name types: parsing and printing, walking up and down a path, building
 * paths with NodePathBuilder, strict ancestor tests, ordering, and the messages raised for
 * malformed text. The format checks list which texts each type rejects and what the exception
 * reports.
 */
package instore.content.name;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class NamesTest {

    @Test
    public void buildsAndWalksPaths() {
        NodePath path = new NodePath("/site/news/item-1");
        assertEquals(3, path.length());
        assertEquals(new NodeName("item-1"), path.last());
        assertEquals("/site/news", path.parentPath().toString());
        assertNull(new NodePath("/").parentPath());
        // A negative count drops that many names from the end, a positive count keeps that many
        // from the start, a count past the length keeps the whole path, and zero gives the root:
        // for /site/news/item-1, -1 gives /site/news and 1 gives /site.
        assertEquals("/site/news", path.subpath(-1).build().toString());
        assertEquals("/site", path.subpath(1).build().toString());
        assertEquals(path, path.subpath(9).build());
        assertEquals("/", path.subpath(0).build().toString());
        // The text "a.b" is appended as a single name, since a lone dot is allowed inside a name.
        assertEquals("/site/news/item-1/a.b", path.append("a.b").build().toString());
        assertEquals("/site/x", new NodePath("/site").append(new NodeName("x")).build().toString());
        // root() starts a builder at /, and path, element and names can be chained on it.
        assertEquals("/a/b/c", NodePath.root().path("/a").element("b").names(new NodeName("c")).build().toString());
        assertEquals(Arrays.asList(new NodeName("site"), new NodeName("news"), new NodeName("item-1")), Arrays.asList(path.toArray()));
    }

    @Test
    public void belowAndAboveAreStrict() {
        NodePath a = new NodePath("/a"), ab = new NodePath("/a/b"), ac = new NodePath("/a/c/d");
        assertTrue(ab.isBelow(a));
        assertTrue(a.isAbove(ab));
        assertTrue(ab.isBelow(new NodePath("/")));
        // isBelow is strict: a path is not below itself, and /a/c/d is not below /a/b because the
        // two share only /a.
        assertFalse(a.isBelow(a));
        assertFalse(ac.isBelow(ab));
        assertFalse(a.isBelow(ab));
    }

    @Test
    public void builderStartsEmptyAfterBuild() {
        // build resets the builder, so a second build of the same builder gives /.
        NodePathBuilder builder = NodePath.root().element("a");
        assertEquals("/a", builder.build().toString());
        assertEquals("/", builder.build().toString());
    }

    @Test
    public void namesFollowTheirPatterns() {
        assertEquals("a.b-c@d_e", new NodeName("a.b-c@d_e").toString());
        assertEquals("Display", new NodeTypeName("Display").toString());
        // NodeName accepts a PropertyName of the same text as equal, while PropertyName does not
        // accept a NodeName.
        assertEquals(new NodeName("label"), new PropertyName("label"));
        assertFalse(new PropertyName("label").equals(new NodeName("label")));
        assertNull(NodeName.fromString(null));
        assertArrayEquals(new NodeTypeName[] { new NodeTypeName("A"), null }, NodeTypeName.fromStrings(new String[] { "A", null }));
        assertTrue(new NodeName("a").compareTo(new NodeName("b")) < 0);
    }

    @Test
    public void badTextIsRejected() {
        // Each is rejected: a leading digit, a leading hyphen, the empty text, a space, two dots
        // in a row and a trailing hyphen.
        for (String bad : new String[] { "1a", "-a", "", "a b", "a..b", "news-" }) {
            try {
                new NodeName(bad);
                fail(bad);
            } catch (NodeNameFormatException e) {
                assertEquals(bad, e.getString());
                assertEquals(bad + " is not a valid node name", e.getMessage());
            }
        }
        // A path must start with a slash and have no empty segment or trailing slash, and each
        // segment must be a valid name; either exception type may be thrown.
        for (String bad : new String[] { "a/b", "//a", "/a/", "/a//b", "/1", "/a../b" }) {
            try {
                new NodePath(bad);
                fail(bad);
            } catch (NodeNameFormatException | NodePathFormatException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith(bad + " is not a valid"));
            }
        }
        try {
            new NodeTypeName("a.b");
            fail();
        } catch (NodeTypeNameFormatException e) {
            assertEquals("a.b is not a valid node type name.", e.getMessage());
        }
        try {
            // A null name is rejected too, and the exception reports its text as "null".
            new NodeName(null);
            fail();
        } catch (NodeNameFormatException e) {
            assertEquals("null", e.getString());
        }
    }
}
