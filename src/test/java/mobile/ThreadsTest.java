/*
 * Tests threads, messages, annotations and feeds on one started node, counting the WALLET_UPDATE
 * and THREAD_UPDATE events recorded along the way. It also checks that a Messenger callback can
 * call back into the node, and that unknown ids, a repeated key and JSON that cannot be parsed are
 * rejected.
 */
package mobile;

import static mobile.TestNode.arr;
import static mobile.TestNode.obj;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThreadsTest {
    @TempDir Path dir;

    /**
     * Encodes the JSON requests that the node methods take as UTF-8 bytes.
     */
    static byte[] json(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    void threads() throws Exception {
        TestNode t = new TestNode(dir);
        Mobile_ node = t.node;
        String id = obj(node.addThread(json("{\"name\":\"one\",\"key\":\"k1\"}"))).getString("id");
        node.addThread(json("{\"name\":\"two\"}"));
        node.renameThread(id, "uno");
        assertEquals("uno", obj(node.thread(id)).getString("name"));
        JSONArray all = arr(node.threads());
        // The listing is expected to put "two" before the renamed "uno".
        assertEquals(List.of("two", "uno"), List.of(all.getJSONObject(0).getString("name"), all.getJSONObject(1).getString("name")));
        assertEquals(2, obj(node.summary()).getInt("thread_count"));
        // The creator is a peer of its own thread.
        assertEquals(node.peerId(), arr(node.threadPeers(id)).getString(0));
        // addOrUpdateThread with an existing id replaces that thread, here its name.
        node.addOrUpdateThread(json("{\"id\":\"" + id + "\",\"name\":\"replaced\"}"));
        assertEquals("replaced", obj(node.thread(id)).getString("name"));
        assertEquals(id, node.removeThread(id));
        assertEquals(1, arr(node.threads()).length());
        List<String> names = t.names();
        // Adding two threads, renaming, replacing and removing give five WALLET_UPDATE events, and
        // the last event carries the removed thread's id.
        assertEquals(5, names.stream().filter("WALLET_UPDATE"::equals).count());
        assertEquals(id, obj(t.events.get(t.events.size() - 1).getData()).getString("id"));
    }

    @Test
    void messagesAndAnnotations() throws Exception {
        TestNode t = new TestNode(dir);
        Mobile_ node = t.node;
        String thread = obj(node.addThread(json("{\"name\":\"chat\"}"))).getString("id");
        String first = node.addMessage(thread, "hello");
        String second = node.addMessage(thread, "again");
        // Messages come newest first: limit 1 gives "again", and paging from second gives first.
        JSONArray page = arr(node.messages("", 1, thread));
        assertEquals(1, page.length());
        assertEquals("again", page.getJSONObject(0).getString("body"));
        page = arr(node.messages(second, 1, thread));
        assertEquals(first, page.getJSONObject(0).getString("id"));
        assertEquals(2, arr(node.messages("", 0, "")).length());

        String comment = node.addComment("nice", first);
        node.addLike(first);
        // The feed holds both messages, the comment and the like, newest first, so the like comes
        // first and then the comment, which targets first.
        JSONArray feed = arr(node.feed(json("{\"thread\":\"" + thread + "\",\"offset\":\"\",\"limit\":10}")));
        assertEquals(4, feed.length());
        assertEquals("LIKE", feed.getJSONObject(0).getString("type"));
        assertEquals(comment, feed.getJSONObject(1).getString("id"));
        assertEquals(first, feed.getJSONObject(1).getString("target"));

        // An ignored message disappears from both messages and the feed.
        node.addIgnore(second);
        assertEquals(first, arr(node.messages("", 0, thread)).getJSONObject(0).getString("id"));
        feed = arr(node.feed(json("{\"thread\":\"" + thread + "\"}")));
        for (int i = 0; i < feed.length(); i++) assertNotEquals(second, feed.getJSONObject(i).getString("id"));
        assertEquals(5, t.names().stream().filter("THREAD_UPDATE"::equals).count());
    }

    @Test
    void messengerCallsBackIntoTheNode() throws Exception {
        TestNode t = new TestNode(dir);
        List<Integer> seen = new java.util.ArrayList<>();
        // The hook calls threads on the node from inside its own event callback; [1, 0] shows two
        // events seen, one after the add and one after the remove.
        t.onEvent = e -> seen.add(arr(t.node.threads()).length());
        JSONObject thread = obj(t.node.addThread(json("{\"name\":\"reentrant\"}")));
        assertEquals("reentrant", thread.getString("name"));
        assertEquals(thread.getString("id"), t.node.removeThread(thread.getString("id")));
        assertEquals(List.of(1, 0), seen);
    }

    @Test
    void errors() throws Exception {
        Mobile_ node = new TestNode(dir).node;
        assertEquals("thread not found: nope", assertThrows(Exception.class, () -> node.thread("nope")).getMessage());
        assertThrows(Exception.class, () -> node.addMessage("nope", "hi"));
        assertThrows(Exception.class, () -> node.removeThread("nope"));
        node.addThread(json("{\"key\":\"same\"}"));
        // A second thread with the same key is rejected.
        assertThrows(Exception.class, () -> node.addThread(json("{\"key\":\"same\"}")));
        assertThrows(Exception.class, () -> node.addThread(json("not json")));
        assertThrows(Exception.class, () -> node.addComment("hi", "nope"));
    }
}
