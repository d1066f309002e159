/*
 * Opens a started node for tests the way an app does: a new wallet seed, initRepo on the given
 * directory, then newMobile with itself as the Messenger, then start. Every event is kept in
 * order, and the test can set a hook that runs after each one is stored. obj and arr parse the
 * JSON byte results of the node.
 */
package mobile;

import core.CafeOutboxHandler;
import io.textile.pb.Mobile.MobileWalletAccount;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import org.json.JSONArray;
import org.json.JSONObject;

/** A started node on a new repo in dir, as an app opens one, with the events it received. */
final class TestNode implements Messenger {
    /**
     * Events may be added from a thread other than the test's while the test reads them;
     * copy-on-write lets that reading go on without ConcurrentModificationException.
     */
    final List<Event> events = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a hook the test sets is seen by the thread that delivers events; the default
     * does nothing.
     */
    volatile Consumer<Event> onEvent = e -> {};
    final Mobile_ node;

    TestNode(Path dir) throws Exception {
        this(dir, null);
    }

    TestNode(Path dir, CafeOutboxHandler handler) throws Exception {
        // Each node gets a fresh 12-word wallet, so two TestNodes have different accounts.
        String seed = MobileWalletAccount.parseFrom(Mobile.walletAccountAt(Mobile.newWallet(12), 0, "")).getSeed();
        InitConfig init = new InitConfig();
        init.setSeed(seed);
        init.setRepoPath(dir.toString());
        Mobile.initRepo(init);
        RunConfig run = new RunConfig();
        run.setRepoPath(dir.toString());
        // Stays null when no handler is given.
        run.setCafeOutboxHandler(handler);
        node = Mobile.newMobile(run, this);
        node.start();
    }

    @Override
    public void notify(Event event) {
        // The event is stored before the hook runs, so the hook already finds it in the list.
        events.add(event);
        onEvent.accept(event);
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        events.forEach(e -> names.add(e.getName()));
        return names;
    }

    static JSONObject obj(byte[] json) {
        return new JSONObject(new String(json, StandardCharsets.UTF_8));
    }

    static JSONArray arr(byte[] json) {
        return new JSONArray(new String(json, StandardCharsets.UTF_8));
    }
}
