/*
 * Tests contacts, contact threads and the asynchronous searches on the node. Each search returns a
 * SearchHandle, and its results arrive later as QUERY_RESPONSE events that the TestNode records.
 * responses picks a search's events out of that list by id, await polls it until a DONE or ERROR
 * event closes the search, and ids reduces the result to the DATA ids in order. The error test
 * also cancels a search from inside the event callback.
 */
package mobile;

import static mobile.TestNode.arr;
import static mobile.TestNode.obj;
import static mobile.ThreadsTest.json;
import static org.junit.jupiter.api.Assertions.*;

import io.textile.pb.Mobile.MobileQueryEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContactsTest {
    @TempDir Path dir;

    /**
     * Decodes each QUERY_RESPONSE event's data once to match the id and again to keep it, so the
     * result follows arrival order.
     */
    static List<MobileQueryEvent> responses(TestNode t, String id) throws Exception {
        List<MobileQueryEvent> got = new ArrayList<>();
        for (Event e : t.events)
            if (e.getName().equals("QUERY_RESPONSE") && MobileQueryEvent.parseFrom(e.getData()).getId().equals(id))
                got.add(MobileQueryEvent.parseFrom(e.getData()));
        return got;
    }

    /** The search's events, up to the DONE or ERROR that ends it. */
    static List<MobileQueryEvent> await(TestNode t, SearchHandle h) throws Exception {
        // Sleep sits in the update clause, so it only runs after a check that failed; with 1000
        // rounds of 10 ms the wait is about ten seconds.
        for (int i = 0; i < 1000; i++, Thread.sleep(10)) {
            List<MobileQueryEvent> got = responses(t, h.getId());
            if (!got.isEmpty() && got.get(got.size() - 1).getType() != MobileQueryEvent.Type.DATA) return got;
        }
        throw new AssertionError("the search did not end");
    }

    /**
     * DONE and ERROR events carry no result, so only DATA ids are kept, in arrival order.
     */
    static List<String> ids(List<MobileQueryEvent> events) {
        List<String> ids = new ArrayList<>();
        events.stream().filter(e -> e.getType() == MobileQueryEvent.Type.DATA).forEach(e -> ids.add(e.getData().getId()));
        return ids;
    }

    @Test
    void contacts() throws Exception {
        Mobile_ node = new TestNode(dir).node;
        node.addContact(json("{\"address\":\"Pcarol\",\"name\":\"carol\"}"));
        node.addContact(json("{\"address\":\"Pdave\",\"name\":\"dave\"}"));
        assertEquals("carol", obj(node.contact("Pcarol")).getString("name"));
        assertEquals(2, arr(node.contacts()).length());
        assertEquals(2, obj(node.summary()).getInt("contact_count"));
        node.removeContact("Pcarol");
        assertEquals("Pdave", arr(node.contacts()).getJSONObject(0).getString("address"));
        // contactThreads expects only threads whose peers include the given peer, so the shared
        // thread t1 appears and the private one does not.
        node.addOrUpdateThread(json("{\"id\":\"t1\",\"name\":\"shared\",\"peers\":[\"QmDave\"]}"));
        node.addThread(json("{\"name\":\"private\"}"));
        assertEquals("t1", arr(node.contactThreads("QmDave")).getJSONObject(0).getString("id"));
        assertEquals(1, arr(node.contactThreads("QmDave")).length());
    }

    @Test
    void searchContactsAcrossNodes() throws Exception {
        TestNode a = new TestNode(dir.resolve("a")), b = new TestNode(dir.resolve("b"));
        b.node.setName("bob");
        a.node.addContact(json("{\"address\":\"Pcarol\",\"name\":\"carol\"}"));
        // Searching with the bytes of b's address returns one DATA event for b, whose value JSON
        // has the name "bob", followed by DONE.
        SearchHandle h = a.node.searchContacts(b.node.address().getBytes(StandardCharsets.UTF_8), json("{}"));
        List<MobileQueryEvent> got = await(a, h);
        assertEquals(List.of(b.node.address()), ids(got));
        assertEquals("bob", obj(got.get(0).getData().getValue().toByteArray()).getString("name"));
        assertEquals(MobileQueryEvent.Type.DONE, got.get(1).getType());
        assertEquals(List.of("Pcarol"), ids(await(a, a.node.searchContacts(json("carol"), json("{\"limit\":5}")))));
    }

    @Test
    void searchSnapshotsAndSyncAccount() throws Exception {
        TestNode t = new TestNode(dir);
        String alpha = obj(t.node.addThread(json("{\"name\":\"alpha\"}"))).getString("id");
        t.node.addThread(json("{\"name\":\"beta\"}"));
        // Before snapshotThreads the sync returns no DATA; afterwards it returns both threads, and
        // a limit of 1 caps it at one.
        assertEquals(List.of(), ids(await(t, t.node.syncAccount(json("{}")))));
        t.node.snapshotThreads();
        assertEquals(List.of(alpha), ids(await(t, t.node.searchThreadSnapshots(json("alpha"), json("{}")))));
        assertEquals(2, ids(await(t, t.node.syncAccount(json("{}")))).size());
        assertEquals(1, ids(await(t, t.node.syncAccount(json("{\"limit\":1}")))).size());
    }

    @Test
    void errors() throws Exception {
        TestNode t = new TestNode(dir);
        Mobile_ node = t.node;
        // A negative limit ends the search with a single ERROR event whose message mentions
        // "limit", with no DATA before it.
        List<MobileQueryEvent> got = await(t, node.searchContacts(json(""), json("{\"limit\":-1}")));
        assertEquals(1, got.size());
        assertEquals(MobileQueryEvent.Type.ERROR, got.get(0).getType());
        assertTrue(got.get(0).getError().getMessage().contains("limit"));

        // Three contacts match "many", but the callback cancels on the first response, so only one
        // response should be recorded.
        for (String name : new String[] {"x1", "x2", "x3"}) node.addContact(json("{\"address\":\"P" + name + "\",\"tag\":\"many\"}"));
        AtomicReference<SearchHandle> handle = new AtomicReference<>();
        CountDownLatch set = new CountDownLatch(1);
        // The first event can arrive before searchContacts returns and the handle is stored, so
        // the callback waits on the latch before calling cancel.
        t.onEvent = e -> {
            try {
                set.await(10, TimeUnit.SECONDS);
                handle.get().cancel();
            } catch (InterruptedException ex) {
                throw new RuntimeException(ex);
            }
        };
        handle.set(node.searchContacts(json("many"), json("{}")));
        set.countDown();
        // Gives any responses that came after the cancel time to arrive before they are counted.
        Thread.sleep(300);
        assertEquals(1, responses(t, handle.get().getId()).size());

        assertThrows(Exception.class, () -> node.contact("Pnobody"));
        assertThrows(Exception.class, () -> node.removeContact("Pnobody"));
        // A contact with no address is rejected.
        assertThrows(Exception.class, () -> node.addContact(json("{\"name\":\"no address\"}")));
    }
}
