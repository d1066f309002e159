/*
 * Tests cafe sessions and the cafe request outbox on a single started node. The outbox test counts
 * CafeOutboxHandler flushes and follows one STORE request through queued, pending and complete,
 * then cleanup, and finally the INBOX request that checking cafe messages adds. The error test
 * expects unknown ids and an empty token to throw, with no session left behind.
 */
package mobile;

import static mobile.TestNode.arr;
import static mobile.TestNode.obj;
import static mobile.ThreadsTest.json;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CafesTest {
    @TempDir Path dir;

    @Test
    void sessions() throws Exception {
        // The test expects a refresh to issue a new token with a later expiry, and a deregistered
        // cafe to vanish from the list and become an error on lookup.
        Mobile_ node = new TestNode(dir).node;
        node.registerCafe("QmCafe1", "t1");
        node.registerCafe("QmCafe2", "t2");
        assertEquals(2, arr(node.cafeSessions()).length());
        JSONObject session = obj(node.cafeSession("QmCafe1"));
        assertEquals("t1", session.getString("token"));
        JSONObject refreshed = obj(node.refreshCafeSession("QmCafe1"));
        assertNotEquals("t1", refreshed.getString("token"));
        assertTrue(refreshed.getLong("expiry") > session.getLong("expiry"));
        node.deregisterCafe("QmCafe1");
        assertEquals("QmCafe2", arr(node.cafeSessions()).getJSONObject(0).getString("id"));
        assertThrows(Exception.class, () -> node.cafeSession("QmCafe1"));
    }

    @Test
    void outbox() throws Exception {
        // Counts the times the node calls flush on the handler given to its RunConfig.
        AtomicInteger flushes = new AtomicInteger();
        Mobile_ node = new TestNode(dir, flushes::incrementAndGet).node;
        String thread = obj(node.addThread(json("{\"name\":\"t\"}"))).getString("id");
        // A message added before any cafe is registered must not cause a flush.
        node.addMessage(thread, "before any cafe");
        assertEquals(0, flushes.get());
        node.registerCafe("QmCafe", "token");
        String message = node.addMessage(thread, "stored");
        // Exactly one flush and one STORE request follow the first message after registration, and
        // the request's group is that message's id.
        assertEquals(1, flushes.get());
        JSONArray requests = arr(node.cafeRequests("STORE", 10));
        assertEquals(1, requests.length());
        String id = requests.getJSONObject(0).getString("id");
        assertEquals(message, requests.getJSONObject(0).getString("group"));

        JSONObject http = obj(node.cafeHTTPRequest("QmCafe"));
        assertTrue(http.getString("url").contains("QmCafe"));
        assertEquals(id, http.getJSONArray("requests").getString(0));
        // Once marked pending, a request is left out of the next HTTP request for the cafe but
        // still counts as pending in its group status.
        node.setCafeRequestPending(id);
        assertEquals(0, obj(node.cafeHTTPRequest("QmCafe")).getJSONArray("requests").length());
        assertEquals(1, obj(node.cafeRequestGroupStatus(message)).getInt("num_pending"));
        node.setCafeRequestComplete(id);
        JSONObject status = obj(node.cafeRequestGroupStatus(message));
        assertEquals(0, status.getInt("num_pending"));
        assertEquals(1, status.getInt("num_complete"));
        assertEquals(1, status.getInt("num_total"));
        node.cleanupCafeRequests();
        assertEquals(0, arr(node.cafeRequests("", 0)).length());

        // Checking cafe messages queues an INBOX request and triggers the second flush.
        node.checkCafeMessages();
        assertEquals(2, flushes.get());
        assertEquals("INBOX", arr(node.cafeRequests("", 0)).getJSONObject(0).getString("type"));
    }

    @Test
    void errors() throws Exception {
        Mobile_ node = new TestNode(dir).node;
        // A registration that fails must leave no session behind.
        assertThrows(Exception.class, () -> node.registerCafe("QmCafe", ""));
        assertEquals(0, arr(node.cafeSessions()).length());
        assertEquals("cafe request not found: nope", assertThrows(Exception.class, () -> node.setCafeRequestPending("nope")).getMessage());
        assertThrows(Exception.class, () -> node.setCafeRequestComplete("nope"));
        assertThrows(Exception.class, () -> node.cafeHTTPRequest("QmUnknown"));
        assertThrows(Exception.class, () -> node.deregisterCafe("QmUnknown"));
    }
}
