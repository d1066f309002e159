package mobile;

import go.Seq;

/**
 * The package functions of the binding; its static block loads the native library before any
 * proxy crosses into it.
 */
public abstract class Mobile {
    static { Seq.touch(); }

    /**
     * Only static members live here, so nothing creates an instance.
     */
    private Mobile() {}

    /**
     * Called from every proxy's static block, so this class, and the library with it, is loaded
     * first.
     */
    public static void touch() {}

    /**
     * Makes a new wallet phrase of wordCount words (12, 15, 18, 21 or 24).
     */
    public static native String newWallet(long wordCount);

    /**
     * Returns a serialized MobileWalletAccount, the account at index of the wallet that phrase
     * and password open.
     */
    public static native byte[] walletAccountAt(String phrase, long index, String password);

    /**
     * Fails when the seed is unset, or when the path already holds a repo.
     */
    public static native void initRepo(InitConfig config);

    /**
     * Fails when the path holds no repo.
     */
    public static native void migrateRepo(MigrateConfig config);

    /**
     * Opens the repo at config's RepoPath; events of the node go to messenger.
     */
    public static native Mobile_ newMobile(RunConfig config, Messenger messenger);
}
