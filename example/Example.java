/*
 * Runs the binding end to end: a fresh 12-word phrase yields the seed of account 0, which
 * initializes a repo in a new temporary directory. A node is then opened on that same path,
 * started, named, and used to read its profile, create a thread and post and list messages before
 * it is stopped. initRepo has to run before newMobile, and start before the node calls that follow
 * it.
 */
import io.textile.pb.Mobile.MobileWalletAccount;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import mobile.InitConfig;
import mobile.Mobile;
import mobile.Mobile_;
import mobile.RunConfig;

/**
 * Makes a wallet and a repo, then starts a node, names the account, reads its profile and writes a
 * message in a new thread.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        String phrase = Mobile.newWallet(12);
        MobileWalletAccount account = MobileWalletAccount.parseFrom(Mobile.walletAccountAt(phrase, 0, ""));

        InitConfig init = new InitConfig();
        init.setSeed(account.getSeed());
        init.setRepoPath(Files.createTempDirectory("repo").toString());
        Mobile.initRepo(init);

        RunConfig run = new RunConfig();
        run.setRepoPath(init.getRepoPath());
        Mobile_ node = Mobile.newMobile(run, event -> System.out.println("event: " + event.getName()));
        node.start();
        node.setName("alice");
        System.out.println("profile: " + new String(node.profile(), StandardCharsets.UTF_8));
        // The greedy leading .* makes the regex keep the value of the last "id" field in the
        // returned thread JSON.
        String thread = new String(node.addThread("{\"name\":\"notes\"}".getBytes())).replaceAll(".*\"id\":\"([^\"]*)\".*", "$1");
        node.addMessage(thread, "hello");
        System.out.println("messages: " + new String(node.messages("", 10, thread), StandardCharsets.UTF_8));
        node.stop();
    }
}
