/*
 * Tests the package-level wallet and repo functions and the basic node lifecycle: event order on
 * start and stop, account data and encryption. It also checks the equality, hashing and accessors
 * of the config and event value types, and the errors for bad word counts, missing seeds, repeated
 * init, missing repos and calls made before start.
 */
package mobile;

import static mobile.TestNode.obj;
import static org.junit.jupiter.api.Assertions.*;

import core.CafeOutboxHandler;
import io.textile.pb.Mobile.MobileWalletAccount;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoreTest {
    @TempDir Path dir;

    @Test
    void wallet() throws Exception {
        // The phrase has as many space-separated words as were requested.
        String phrase = Mobile.newWallet(24);
        assertEquals(24, phrase.split(" ").length);
        // The same phrase, index and password give the same account; changing the index or the
        // password changes the seed.
        MobileWalletAccount a = MobileWalletAccount.parseFrom(Mobile.walletAccountAt(phrase, 0, "pw"));
        assertEquals(a, MobileWalletAccount.parseFrom(Mobile.walletAccountAt(phrase, 0, "pw")));
        assertNotEquals(a.getSeed(), MobileWalletAccount.parseFrom(Mobile.walletAccountAt(phrase, 1, "pw")).getSeed());
        assertNotEquals(a.getSeed(), MobileWalletAccount.parseFrom(Mobile.walletAccountAt(phrase, 0, "")).getSeed());
        // Seeds start with "S" and addresses with "P".
        assertTrue(a.getSeed().startsWith("S") && a.getAddress().startsWith("P"));
    }

    @Test
    void repoInitAndMigrate() throws Exception {
        InitConfig init = new InitConfig();
        init.setSeed(MobileWalletAccount.parseFrom(Mobile.walletAccountAt("a b c", 0, "")).getSeed());
        init.setRepoPath(dir.resolve("repo").toString());
        // With LogToDisk and Debug set, the node writes debug lines to repo/logs/node.log, and
        // start's call is logged there.
        init.setLogToDisk(true);
        init.setDebug(true);
        Mobile.initRepo(init);
        MigrateConfig migrate = new MigrateConfig();
        migrate.setRepoPath(init.getRepoPath());
        Mobile.migrateRepo(migrate);

        RunConfig run = new RunConfig();
        run.setRepoPath(init.getRepoPath());
        run.setDebug(true);
        // A null messenger is accepted.
        Mobile_ node = Mobile.newMobile(run, null);
        assertEquals(init.getRepoPath(), node.getRepoPath());
        node.start();
        Path log = dir.resolve("repo/logs/node.log");
        assertTrue(Files.readString(log).contains("call start"));
        // After the level is set to ERROR, a call to name must add no line, so the line count
        // stays the same.
        node.setLogLevel("{\"level\": \"ERROR\"}".getBytes(StandardCharsets.UTF_8));
        long lines = Files.readAllLines(log).size();
        node.name();
        assertEquals(lines, Files.readAllLines(log).size());
    }

    @Test
    void nodeStartStop() throws Exception {
        TestNode t = new TestNode(dir);
        Mobile_ node = t.node;
        node.start();
        node.stop();
        // One start and one stop give exactly these three events in this order.
        assertEquals(List.of("NODE_START", "NODE_ONLINE", "NODE_STOP"), t.names());
        // An Event's type holds the number of the matching MobileEventType.
        assertEquals(io.textile.pb.Mobile.MobileEventType.NODE_STOP.getNumber(), t.events.get(2).getType());
        assertFalse(node.version().isEmpty());
        assertFalse(node.gitSummary().isEmpty());
        // A stopped node can be started again.
        node.start();
        assertEquals(node.peerId(), obj(node.summary()).getString("peer_id"));
        assertEquals(0, obj(node.summary()).getInt("thread_count"));
    }

    @Test
    void account() throws Exception {
        Mobile_ node = new TestNode(dir).node;
        node.setName("alice");
        assertEquals("alice", node.name());
        assertEquals("alice", obj(node.profile()).getString("name"));
        assertEquals(node.address(), obj(node.profile()).getString("address"));
        assertEquals(node.peerId(), obj(node.accountContact()).getJSONArray("peers").getString(0));
        assertEquals("", node.avatar());
        assertFalse(obj(node.accountThread()).getString("id").isEmpty());
        assertTrue(node.seed().startsWith("S"));
        byte[] plain = "secret".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = node.encrypt(plain);
        // ISO_8859_1 maps every byte to one char, so the plaintext could only appear if it were
        // stored unchanged.
        assertFalse(new String(sealed, StandardCharsets.ISO_8859_1).contains("secret"));
        assertArrayEquals(plain, node.decrypt(sealed));
    }

    @Test
    void valueObjects() {
        // Value types compare by field: a and b differ until both have the same seed and debug
        // flag.
        InitConfig a = new InitConfig(), b = new InitConfig();
        a.setSeed("s");
        a.setDebug(true);
        assertNotEquals(a, b);
        b.setSeed("s");
        b.setDebug(true);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertTrue(a.toString().contains("Seed:s"));

        Event e = new Event(), f = new Event();
        e.setName("n");
        e.setType(11);
        e.setData(new byte[] {1, 2});
        f.setName("n");
        f.setType(11);
        f.setData(new byte[] {1, 2});
        assertEquals(e, f);
        assertEquals(e.hashCode(), f.hashCode());
        // Changing only the type breaks equality.
        f.setType(12);
        assertNotEquals(e, f);

        CafeOutboxHandler handler = () -> {};
        RunConfig run = new RunConfig();
        run.setCafeOutboxHandler(handler);
        assertSame(handler, run.getCafeOutboxHandler());
        MigrateConfig m = new MigrateConfig();
        m.setRepoPath("r");
        assertEquals("r", m.getRepoPath());
        SearchHandle h = new SearchHandle();
        h.setId("q");
        assertEquals("q", h.getId());
    }

    @Test
    void errors() throws Exception {
        // 13 is not an accepted word count.
        assertThrows(Exception.class, () -> Mobile.newWallet(13));
        assertThrows(Exception.class, () -> Mobile.walletAccountAt("", 0, ""));
        InitConfig init = new InitConfig();
        init.setRepoPath(dir.toString());
        // initRepo needs a seed.
        assertThrows(Exception.class, () -> Mobile.initRepo(init));
        init.setSeed(MobileWalletAccount.parseFrom(Mobile.walletAccountAt("a", 0, "")).getSeed());
        Mobile.initRepo(init);
        // A second init on the same path fails with a message containing "already".
        assertTrue(assertThrows(Exception.class, () -> Mobile.initRepo(init)).getMessage().contains("already"));
        RunConfig run = new RunConfig();
        run.setRepoPath(dir.resolve("none").toString());
        // Opening a path with no repo fails, and so does migrating it.
        assertThrows(Exception.class, () -> Mobile.newMobile(run, null));
        MigrateConfig migrate = new MigrateConfig();
        migrate.setRepoPath(run.getRepoPath());
        assertThrows(Exception.class, () -> Mobile.migrateRepo(migrate));
        // A Mobile_ built directly rather than through newMobile cannot start.
        assertThrows(Exception.class, () -> new Mobile_().start());

        run.setRepoPath(dir.toString());
        Mobile_ node = Mobile.newMobile(run, null);
        // Node calls made before start throw "node is not started".
        assertEquals("node is not started", assertThrows(Exception.class, node::name).getMessage());
        node.start();
        assertThrows(Exception.class, () -> node.setLogLevel("{\"level\":\"LOUD\"}".getBytes(StandardCharsets.UTF_8)));
        assertThrows(Exception.class, () -> node.decrypt("plain text".getBytes(StandardCharsets.UTF_8)));
        byte[] sealed = node.encrypt(new byte[] {1, 2, 3});
        // Flipping the low bit of the last sealed byte must make decrypt fail.
        sealed[sealed.length - 1] ^= 1;
        assertThrows(Exception.class, () -> node.decrypt(sealed));
    }
}
