/*
 * Checks the two normalizers by example. GreekNormalizer upper-cases, strips accents and
 * punctuation, and collapses whitespace. NormalizeString transliterates Greek to Latin letters,
 * removes chosen characters, and prints a demo from main.
 */
package instore.content.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class NormalizeTest {

    @Test
    public void greekAndAccentedTextBecomesPlainUpperCase() {
        StringNormalizer normalizer = new GreekNormalizer();
        // Accents go, the comma, "!" and "?" are dropped, the tab and the runs of spaces become
        // one space, and both ends are trimmed.
        assertEquals("ΚΑΛΗΜΕΡΑ ΚΟΣΜΕ CREME BRULEE 42", normalizer.normalize("  Καλημέρα, κόσμε!\tCrème   brûlée 42 ?"));
        assertEquals("", normalizer.normalize(" !? "));
    }

    @Test
    public void transliteratesAndCleansUp() {
        assertEquals("ELLADA 1", NormalizeString.convert("Ελλάδα 1", NormalizeString.UPPER_CASE));
        assertEquals("ellada", NormalizeString.convert("ΕΛΛΆΔΑ", NormalizeString.LOWER_CASE));
        assertNull(NormalizeString.convert(null, true));
        assertEquals("thisisatest123", NormalizeString.cleanup("this is a test 123 -_/!.$*", "*$/ _-!+."));
        assertEquals("a b", NormalizeString.cleanup("a! b©", NormalizeString.DEFAULT_CLEANUP));
        // cleanup does not trim: the trailing space stays while the superscript one is removed.
        assertEquals("Room 17 ", NormalizeString.cleanup("Room 17 \u00B9", NormalizeString.DEFAULT_CLEANUP));
    }

    @Test
    public void mainPrintsItsDemo() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        // Restoring in finally keeps a main that throws from leaving System.out captured for later
        // tests.
        try {
            NormalizeString.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // \R splits on any line ending, whichever one the platform writes.
        String[] lines = printed.toString().split("\\R");
        assertEquals("thisisatest123", lines[0]);
        assertTrue(lines[1].startsWith("AAAAAAEEEE"));
        assertTrue(lines[2].startsWith("aaaaaaeeee"));
    }
}
