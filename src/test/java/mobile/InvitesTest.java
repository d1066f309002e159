/*
 * Tests invites between two nodes, a and b, each on its own repo. Direct invites reach b as a
 * NOTIFICATION event and an entry in its invite list. Accepting one returns the thread id and adds
 * each node to the other's thread peers. External invites are made from a thread key and accepted
 * with the returned id and key. The notification tests check paging, read counts and accepting or
 * ignoring invites through notifications.
 */
package mobile;

import static mobile.TestNode.arr;
import static mobile.TestNode.obj;
import static mobile.ThreadsTest.json;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InvitesTest {
    @TempDir Path dir;
    TestNode a, b;

    /**
     * Builds two new nodes before each test, so no invites or threads carry over.
     */
    @BeforeEach
    void open() throws Exception {
        a = new TestNode(dir.resolve("a"));
        b = new TestNode(dir.resolve("b"));
    }

    /**
     * Gives each thread the key "<name>-key", so a test can make an external invite from the key
     * alone.
     */
    String thread(String name) {
        return obj(a.node.addThread(json("{\"name\":\"" + name + "\",\"key\":\"" + name + "-key\"}"))).getString("id");
    }

    @Test
    void inviteAndAccept() throws Exception {
        String thread = thread("trip");
        // The invite reaches b as its latest event, a NOTIFICATION whose actor is a's address.
        a.node.addInvite(thread, b.node.peerId());
        Event note = b.events.get(b.events.size() - 1);
        assertEquals("NOTIFICATION", note.getName());
        assertEquals(a.node.address(), obj(note.getData()).getString("actor"));
        JSONObject invite = arr(b.node.invites()).getJSONObject(0);
        assertEquals("trip", invite.getString("name"));
        assertEquals(1, b.node.countUnreadNotifications());
        // Accepting joins b to the thread, lists each node among the other's peers, and empties
        // b's invite list.
        assertEquals(thread, b.node.acceptInvite(invite.getString("id")));
        assertEquals("trip", obj(b.node.thread(thread)).getString("name"));
        assertTrue(arr(a.node.threadPeers(thread)).toList().contains(b.node.peerId()));
        assertTrue(arr(b.node.threadPeers(thread)).toList().contains(a.node.peerId()));
        assertEquals(0, arr(b.node.invites()).length());
    }

    @Test
    void externalInvite() throws Exception {
        String thread = thread("club");
        // The invite returns a's address as inviter and a key that differs from the thread key; b
        // needs both the id and that key to accept.
        JSONObject invite = obj(a.node.addExternalInvite("club-key"));
        assertEquals(a.node.address(), invite.getString("inviter"));
        assertNotEquals("club-key", invite.getString("key"));
        assertEquals(thread, b.node.acceptExternalInvite(invite.getString("id"), invite.getString("key")));
        assertTrue(arr(a.node.threadPeers(thread)).toList().contains(b.node.peerId()));
    }

    @Test
    void notifications() throws Exception {
        String one = thread("one"), two = thread("two");
        a.node.addInvite(one, b.node.peerId());
        a.node.addInvite(two, b.node.peerId());
        // Notifications come newest first, and paging from the newest with a limit of 1 returns
        // the older one.
        JSONArray notes = arr(b.node.notifications("", 10));
        assertEquals(2, notes.length());
        String newest = notes.getJSONObject(0).getString("id"), oldest = notes.getJSONObject(1).getString("id");
        assertEquals(oldest, arr(b.node.notifications(newest, 1)).getJSONObject(0).getString("id"));
        // Reading one of the two notifications leaves one unread.
        b.node.readNotification(newest);
        assertEquals(1, b.node.countUnreadNotifications());
        // Accepting through the older notification joins thread one; ignoring the newer one drops
        // its invite, so b never gets thread two.
        assertEquals(one, b.node.acceptInviteViaNotification(oldest));
        b.node.ignoreInviteViaNotification(newest);
        assertEquals(0, arr(b.node.invites()).length());
        assertThrows(Exception.class, () -> b.node.thread(two));
        // After a new invite, readAllNotifications sets the unread count to zero and ignoring by
        // invite id empties the list.
        a.node.addInvite(two, b.node.peerId());
        b.node.readAllNotifications();
        assertEquals(0, b.node.countUnreadNotifications());
        b.node.ignoreInvite(arr(b.node.invites()).getJSONObject(0).getString("id"));
        assertEquals(0, arr(b.node.invites()).length());
    }

    @Test
    void errors() throws Exception {
        String thread = thread("solo");
        // An unknown peer fails with "peer not found: " plus the given id.
        assertEquals("peer not found: QmNobody", assertThrows(Exception.class, () -> a.node.addInvite(thread, "QmNobody")).getMessage());
        assertThrows(Exception.class, () -> a.node.addInvite("nope", b.node.peerId()));
        JSONObject invite = obj(a.node.addExternalInvite("solo-key"));
        assertThrows(Exception.class, () -> b.node.acceptExternalInvite(invite.getString("id"), "wrong"));
        assertThrows(Exception.class, () -> a.node.addExternalInvite("no-such-key"));
        assertThrows(Exception.class, () -> b.node.acceptInvite("nope"));
        assertThrows(Exception.class, () -> b.node.ignoreInvite("nope"));
        assertThrows(Exception.class, () -> b.node.acceptInviteViaNotification("nope"));
        assertThrows(Exception.class, () -> b.node.readNotification("nope"));
    }
}
