/*
 * Checks that conditions, joins, orders and selects built through the type helpers print the
 * expected query text and report the expected operators and indexes. A GroupCondition passes a
 * ConditionVisitor through its tree depth first, in the order its conditions were added, with
 * begin and end calls around each nested group; the Recorder turns those calls into a text trace.
 */
package instore.content.query;

import static org.junit.Assert.*;

import instore.content.name.NodePath;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;
import instore.content.types.AuditProperties;
import instore.content.types.Display;
import instore.content.types.NodeLink;
import instore.content.values.StringValueElement;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class QueryBuildingTest {

    /** Writes each visit as a word, so the order of the visits can be read back. */
    static class Recorder implements ConditionVisitor {
        final StringBuilder trace = new StringBuilder();

        /**
         * Prints the logic name followed by "( ", so each nested group shows as a bracketed run in
         * the trace.
         */
        public void beginGroup(GroupCondition.Logic logic) { trace.append(logic).append("( "); }
        public void endGroup(GroupCondition.Logic logic) { trace.append(") "); }
        public void property(PropertyCondition cond) { trace.append(cond).append("; "); }
        /**
         * Parametric conditions print only their parameter name after a colon, which tells them
         * apart from plain property conditions in the trace.
         */
        public void property(ParametricCondition cond) { trace.append(":").append(cond.getParamName()).append("; "); }
        public void linked(LinkedCondition linked) { trace.append("linked ").append(linked.getSearchPath()).append("; "); }
        public void referenced(ReferencedCondition ref) { trace.append("ref ").append(ref.getPropertyName()).append("; "); }
    }

    @Test
    public void groupsVisitTheirConditionsInOrder() {
        // Builds ALL(label is Home, ANY(active is true, label = :label), linked under /site,
        // referenced from /site) so the trace checks both nesting and order.
        GroupCondition all = new GroupCondition.All()
                .add(Display.label("n").is("Home"))
                .add(new GroupCondition.Any()
                        .add(Display.active("n").is(true))
                        .add(new ParametricCondition("n", Display.TYPE_NAME, Display.P_LABEL, "=", "label")))
                .add(LinkedCondition.linkTo("n").under(new NodePath("/site")).exists(Locale.ENGLISH))
                .add(new ReferencedCondition("n", new NodePath("/site"), NodeLink.TYPE_NAME, NodeLink.P_TARGET_NODE, false, Locale.ENGLISH));
        Recorder recorder = new Recorder();
        all.visit(recorder);
        // A property condition prints as alias.Type.property[index] operator TYPE(value); these
        // conditions set no index and print [-1].
        assertEquals("ALL( n.Display.label[-1] = STRING(Home); ANY( n.Display.active[-1] = BOOLEAN(true); :label; ) "
                + "linked /site; ref targetNode; ) ", recorder.trace.toString());
        // The linked condition is the third one added; under() makes isUnder true and
        // exists(locale) sets the active locale, while in() leaves isUnder false.
        LinkedCondition linked = (LinkedCondition) all.getConditions().get(2);
        assertTrue(linked.isUnder());
        assertEquals(Locale.ENGLISH, linked.getActive());
        LinkedCondition in = LinkedCondition.linkTo("m").in(new NodePath("/a")).exists();
        assertFalse(in.isUnder());
        assertEquals("m", in.getNodeAlias());
    }

    @Test
    public void buildersMakeTheirOperators() {
        // contains, startsWith and endsWith wrap the text with % on each open side: contains("ab")
        // prints like %ab%, startsWith gives ab% and endsWith %ab.
        assertEquals("n.Display.label[-1] like STRING(%ab%)", Display.label("n").contains("ab").toString());
        assertEquals(new StringValueElement("ab%"), Display.label("n").startsWith("ab").getValue());
        assertEquals(new StringValueElement("%ab"), Display.label("n").endsWith("ab").getValue());
        assertEquals(">=", AuditProperties.creationDate("n").geq(new Date(0)).getOperator());
        assertEquals("<", AuditProperties.name("n").lt(3).getOperator());
        // The value is read back with a PATH reader to confirm that is() kept the NodePath /a.
        assertEquals(new NodePath("/a"), AuditProperties.path("n").is(new NodePath("/a")).getValue().read(new instore.content.readers.TypedElementReader.PATH()));
    }

    @Test
    public void joinsAndOrdersWriteTheirQueryText() {
        // A property join prints as join alias.Type:property as target; the primaryType join also
        // ends in .node.
        assertEquals("join n.Audit:primaryType.node as t", AuditProperties.primaryType("n").joinAs("t").toString());
        assertEquals("join n.NodeLink:targetNode as t", NodeLink.targetNode("n").joinAs("t").toString());
        // An inverse join names the node it points back to; the outer flag, locale and index set
        // below all appear in its text, and the join reports isForced.
        PropertyJoin inverse = NodeLink.targetNode("t").inverseJoinTo("n");
        inverse.setOuter(true);
        inverse.setLocale(Locale.FRENCH);
        inverse.setIndex(2);
        assertEquals("inverse outer join t on t.NodeLink:targetNode@fr[2] = n", inverse.toString());
        assertTrue(inverse.isForced());

        // A descending order with a locale prints alias.Type:property@fr DESC; its index stays
        // ANY_INDEX and does not appear in the text.
        PropertyOrder order = Display.label("n").desc();
        order.setLocale(Locale.FRENCH);
        StringBuilder text = new StringBuilder();
        order.appendQL(text);
        assertEquals("n.Display:label@fr DESC", text.toString());
        assertEquals(PropertyQueryElement.ANY_INDEX, order.getIndex());
        assertEquals(Order.Direction.ASC, Display.label("n").asc().getDirection());
        // A select given no index reports 0.
        assertEquals(0, new PropertySelect("n", new NodeTypeName("T"), new PropertyName("p"), "col").getIndex());
    }
}
