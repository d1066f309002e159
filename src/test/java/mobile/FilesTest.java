/*
 * Tests file preparation, adding, reading and sharing on a node that has one thread. Preparing a
 * path yields a serialized MobilePreparedFiles whose Directory maps each file name to a hash and
 * whose pin map ties that hash back to the local path. Adding that Directory to a thread creates a
 * files block whose hashes can then be read back, reused in another thread or set as the avatar.
 */
package mobile;

import static mobile.TestNode.arr;
import static mobile.TestNode.obj;
import static mobile.ThreadsTest.json;
import static org.junit.jupiter.api.Assertions.*;

import io.textile.pb.Mobile.MobilePreparedFiles;
import io.textile.pb.View;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilesTest {
    @TempDir Path dir;
    TestNode t;
    Mobile_ node;
    String thread;
    Path file;

    /**
     * Runs before each test: a new node and repo under dir/repo, a "photos" thread, and a small
     * text file a.txt placed outside the repo.
     */
    @BeforeEach
    void open() throws Exception {
        t = new TestNode(dir.resolve("repo"));
        node = t.node;
        thread = obj(node.addThread(json("{\"name\":\"photos\"}"))).getString("id");
        file = Files.writeString(dir.resolve("a.txt"), "hello files");
    }

    @Test
    void prepareAddListRead() throws Exception {
        // The prepared Directory maps "a.txt" to its hash, and the pin map ties that hash back to
        // the source path.
        MobilePreparedFiles prepared = MobilePreparedFiles.parseFrom(node.prepareFilesSync(file.toString(), thread));
        String hash = prepared.getDir().getFilesOrThrow("a.txt");
        assertEquals(file.toString(), prepared.getPinOrThrow(hash));
        // The by-path variant gives the same result for one file.
        assertEquals(prepared, MobilePreparedFiles.parseFrom(node.prepareFilesByPathSync(file.toString(), thread)));

        // addFiles takes the serialized Directory and a caption; the block returns both, and the
        // node then reports a THREAD_UPDATE.
        JSONObject block = obj(node.addFiles(prepared.getDir().toByteArray(), thread, "first"));
        assertEquals("first", block.getString("caption"));
        assertEquals(hash, block.getJSONArray("files").getJSONObject(0).getString("hash"));
        assertEquals("THREAD_UPDATE", t.events.get(t.events.size() - 1).getName());
        assertEquals(block.getString("id"), arr(node.files("", thread, 10)).getJSONObject(0).getString("id"));
        assertEquals(1, obj(node.summary()).getInt("files_count"));
        // fileData returns the content as Base64 text, while dataAtPath returns the raw bytes.
        assertEquals("hello files", new String(Base64.getDecoder().decode(node.fileData(hash)), StandardCharsets.UTF_8));
        assertArrayEquals(Files.readAllBytes(file), node.dataAtPath(hash));
    }

    @Test
    void prepareAsync() throws Exception {
        byte[] sync = node.prepareFilesSync(file.toString(), thread);
        CompletableFuture<Object[]> done = new CompletableFuture<>();
        // The callback receives (data, err) on a thread other than the test's, with the same bytes
        // the sync call returned and a null error.
        node.prepareFiles(file.toString(), thread, (data, err) -> done.complete(new Object[] {data, err, Thread.currentThread()}));
        Object[] result = done.get(10, TimeUnit.SECONDS);
        assertArrayEquals(sync, (byte[]) result[0]);
        assertNull(result[1]);
        assertNotSame(Thread.currentThread(), result[2]);

        CompletableFuture<Object[]> missing = new CompletableFuture<>();
        // For a missing path the callback gets null data and an error whose message names the
        // path.
        node.prepareFilesByPath(dir.resolve("none").toString(), thread, (data, err) -> missing.complete(new Object[] {data, err}));
        result = missing.get(10, TimeUnit.SECONDS);
        assertNull(result[0]);
        assertTrue(((Exception) result[1]).getMessage().contains("none"));
    }

    @Test
    void filesByTargetAndAvatar() throws Exception {
        View.Directory dirOf = MobilePreparedFiles.parseFrom(node.prepareFilesSync(file.toString(), thread)).getDir();
        String account = obj(node.accountThread()).getString("id");
        // Adding a file to the account thread makes its hash the avatar in both avatar() and the
        // profile.
        JSONObject block = obj(node.addFiles(dirOf.toByteArray(), account, "me"));
        String hash = dirOf.getFilesOrThrow("a.txt");
        assertEquals(hash, node.avatar());
        assertEquals(hash, obj(node.profile()).getString("avatar"));
        // addFilesByTarget reuses the files of an existing block in another thread under a new
        // caption.
        JSONObject again = obj(node.addFilesByTarget(block.getString("id"), thread, "shared"));
        assertEquals(thread, again.getString("thread"));
        assertEquals(hash, again.getJSONArray("files").getJSONObject(0).getString("hash"));
        // For this small text file, asking for a minimum width of 100 returns the same data as
        // fileData.
        assertEquals(node.fileData(hash), node.imageFileDataForMinWidth(hash, 100));
        JSONObject schema = obj(node.addSchema(json("{\"name\":\"media\",\"pin\":true}")));
        assertEquals("media", schema.getString("name"));
        assertFalse(schema.getString("id").isEmpty());
    }

    @Test
    void errors() throws Exception {
        assertThrows(Exception.class, () -> node.prepareFilesSync(file.toString(), "nope"));
        assertThrows(Exception.class, () -> node.prepareFilesSync(dir.resolve("none").toString(), thread));
        assertThrows(Exception.class, () -> node.fileData("unknown"));
        assertThrows(Exception.class, () -> node.dataAtPath("unknown"));
        // A Directory that points to a hash the node does not hold fails with "file not found: "
        // plus that hash.
        byte[] unknown = View.Directory.newBuilder().putFiles("x", "unknown").build().toByteArray();
        assertEquals("file not found: unknown", assertThrows(Exception.class, () -> node.addFiles(unknown, thread, "")).getMessage());
        String text = node.addMessage(thread, "not files");
        // A text message block is not accepted as a files target.
        assertThrows(Exception.class, () -> node.addFilesByTarget(text, thread, ""));
        assertThrows(Exception.class, () -> node.addSchema(json("{}")));
    }
}
