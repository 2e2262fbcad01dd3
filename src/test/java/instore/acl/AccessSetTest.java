/*
 * Tests UserAccessSet and GroupAccessSet: single and batch grants and their counts of new entries,
 * listing grantees and permissions, revoking, and the XML written for each entry, including
 * escaping.
 */
package instore.acl;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class AccessSetTest {

    @Test
    public void grantsListsRevokesAndWritesUsers() {
        UserAccessSet users = new UserAccessSet();
        assertTrue(users.grant("bob", "read"));
        assertFalse(users.grant("bob", "read"));
        // Returns 1 because bob already held read, so only write is new.
        assertEquals(1, users.grant("bob", new String[] { "read", "write" }));
        assertEquals(1, users.grant(new String[] { "ann" }, "read"));
        assertEquals(new HashSet<>(Arrays.asList("bob", "ann")), new HashSet<>(Arrays.asList(users.getGrantees())));
        assertEquals(new HashSet<>(Arrays.asList("bob", "ann")), new HashSet<>(Arrays.asList(users.getGrantees("read"))));
        assertEquals(new HashSet<>(Arrays.asList("read", "write")), new HashSet<>(Arrays.asList(users.getPermissions("bob"))));
        assertTrue(users.revoke("bob", "write"));
        assertFalse(users.revoke("bob", "write"));
        users.revokeAll("bob");
        // After revokeAll for bob, only ann's entry is left to write.
        assertEquals("<user name=\"ann\" permission=\"read\" />", users.toXml());
        assertEquals(1, ((UserAccess[]) users.toArray()).length);
        users.revokeAll("ann");
        users.grant("R&D \"lab\"", "<read>");
        // The ampersand, quotes and angle brackets in the name and permission come out as XML
        // entities.
        assertEquals("<user name=\"R&amp;D &quot;lab&quot;\" permission=\"&lt;read&gt;\" />", users.toXml());
    }

    @Test
    public void groupsAreWrittenAsGroupsAndCopiedSetsStayApart() {
        GroupAccessSet groups = new GroupAccessSet();
        assertTrue(groups.grant("staff", "write"));
        assertFalse(groups.grant("staff", "write"));
        // The copy constructor gives an independent set: granting guests on the copy leaves the
        // original at one entry.
        GroupAccessSet copy = new GroupAccessSet(groups);
        copy.grant("guests", "read");
        assertEquals(1, groups.size());
        StringBuffer xml = new StringBuffer("<acl>");
        groups.toXml(xml);
        assertEquals("<acl><group name=\"staff\" permission=\"write\" />", xml.toString());
    }
}
