/*
 * Checks how TreeNumberParser reads dotted numbers into TreeNumber levels and prints them back,
 * and how LevelNumber steps to neighbouring values and to values that fit between two others.
 * Within one level a slash adds a deeper step, which is how a value is placed between two
 * neighbours.
 */
package instore.content.numbering;

import static org.junit.Assert.*;

import org.junit.Test;

public class TreeNumberTest {

    private final TreeNumberParser parser = new TreeNumberParser("9876543210".toCharArray());

    private LevelNumber level(String text) {
        return parser.parse(text).last();
    }

    @Test
    public void parsesStepsAndPrints() {
        TreeNumber number = parser.parse("01.02/05");
        assertEquals(2, number.size());
        assertEquals("01.02/05", number.toString());
        assertEquals("01", number.getParent().toString());
        assertNull(parser.parse("01").getParent());
        // "01.02/05" has two levels, "01" and "02/05"; create(2) appends a third level "01".
        assertEquals("01.02/05.01", number.create(2).toString());
        assertEquals("01.02/05.7", number.add(level("7")).toString());
        // next(depth) steps the part at that depth: on 02/05, depth 0 gives 03, depth 1 gives
        // 02/06, and depth 2, past the last part, appends /01.
        assertEquals("03", number.last().next(0).toString());
        assertEquals("02/06", number.last().next(1).toString());
        assertEquals("02/05/01", number.last().next(2).toString());
        assertEquals("01", number.last().previous(0).toString());
        // Stepping back from the first part 01 gives 00 with a sub-step, 00/01; stepping back at
        // depth 1 from 05 gives 04/01.
        assertEquals("00/01", level("01").previous(0).toString());
        assertEquals("04/01", level("05").previous(1).toString());
    }

    @Test
    public void comparesAndFitsBetween() {
        assertTrue(level("01").compareTo(level("02")) < 0);
        // A trailing zero sub-step is equal to no sub-step.
        assertEquals(level("01"), level("01/00"));
        assertTrue(parser.parse("01").compareTo(parser.parse("01.01")) < 0);
        assertTrue(parser.parse("02").compareTo(parser.parse("01.05")) > 0);
        assertTrue(parser.parse("01").compareTo(null) > 0);
        // With no value between 01 and 02 at the first depth, nextBefore adds a sub-step, 01/01;
        // with no upper bound it just steps to 02.
        assertEquals("01/01", level("01").nextBefore(level("02")).toString());
        assertEquals("02", level("01").nextBefore(null).toString());
        // At 99 the first part is not stepped further; next(0) adds a sub-step instead, giving
        // 99/01.
        assertEquals("99/01", level("99").next(0).toString());
        try {
            // An upper bound below the value is rejected with IllegalArgumentException.
            level("02").nextBefore(level("01"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
