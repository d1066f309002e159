/*
 * Java-side proxy for a Go object that exposes a large node API: account and profile, contacts,
 * threads, messages, files, invites, notifications, cafe sessions and requests, encryption and
 * search. Each API method is native and runs in Go against the object named by refnum. Results
 * come back mostly as byte arrays or strings. The repository path is the only field, and it alone
 * drives toString, equals and hashCode.
 */
package mobile;

import go.Seq;

public final class Mobile_ implements Seq.Proxy {
    /**
     * Handle Seq uses to reach the wrapped Go object; it is final, so a proxy never switches
     * objects.
     */
    private final int refnum;

    static { mobile.Mobile.touch(); }

    /**
     * Allocates a new Go object through __New and registers this proxy with Seq under the returned
     * handle.
     */
    public Mobile_() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Wraps an existing Go handle instead of allocating a new object through __New.
     */
    Mobile_(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    private static native int __New();


    public final native String getRepoPath();

    public final native void setRepoPath(String v);

    public native String acceptExternalInvite(String inviteUrl, String key);

    public native String acceptInvite(String id);

    public native String acceptInviteViaNotification(String id);

    public native byte[] accountContact();

    public native byte[] accountThread();

    public native String addComment(String text, String target);

    public native void addContact(byte[] contact);

    public native byte[] addExternalInvite(String key);

    public native byte[] addFiles(byte[] dir, String threadID, String caption);

    public native byte[] addFilesByTarget(String target, String threadID, String caption);

    public native String addFlag(String target);

    public native String addIgnore(String target);

    public native void addInvite(String threadID, String peerID);

    public native String addLike(String target);

    public native String addMessage(String threadID, String body);

    public native void addOrUpdateThread(byte[] thread);

    public native byte[] addSchema(byte[] schema);

    public native byte[] addThread(byte[] thread);

    public native String address();

    public native String avatar();

    public native byte[] cafeHTTPRequest(String peerID);

    public native byte[] cafeRequestGroupStatus(String groupID);

    public native byte[] cafeRequests(String type, long limit);

    public native byte[] cafeSession(String sessionID);

    public native byte[] cafeSessions();

    public native void checkCafeMessages();

    public native void cleanupCafeRequests();

    public native byte[] contact(String address);

    public native byte[] contactThreads(String peerID);

    public native byte[] contacts();

    public native long countUnreadNotifications();

    public native byte[] dataAtPath(String path);

    public native byte[] decrypt(byte[] data);

    public native void deregisterCafe(String peerID);

    public native byte[] encrypt(byte[] data);

    public native byte[] feed(byte[] feedThread);

    public native String fileData(String cid);

    public native byte[] files(String offset, String threadID, long limit);

    public native String gitSummary();

    public native void ignoreInvite(String id);

    public native void ignoreInviteViaNotification(String id);

    public native String imageFileDataForMinWidth(String file, long minWidth);

    public native byte[] invites();

    public native byte[] messages(String offset, long limit, String threadID);

    public native String name();

    public native byte[] notifications(String offset, long limit);

    public native String peerId();

    /**
     * Reports its outcome through cb's call(data, err) rather than through a return value. The
     * prepareFilesSync and prepareFilesByPathSync variants return byte arrays directly instead.
     */
    public native void prepareFiles(String pth, String threadID, Callback cb);

    public native void prepareFilesByPath(String path, String threadID, Callback callback);

    public native byte[] prepareFilesByPathSync(String pth, String threadID);

    public native byte[] prepareFilesSync(String pth, String threadID);

    public native byte[] profile();

    public native void readAllNotifications();

    public native void readNotification(String id);

    public native byte[] refreshCafeSession(String peerID);

    public native void registerCafe(String peerID, String token);

    public native void removeContact(String id);

    public native String removeThread(String id);

    public native void renameThread(String id, String name);

    /**
     * Returns a SearchHandle rather than results. The handle's id and native cancel are the
     * Java-side controls for that search, and query and options go across as raw bytes.
     */
    public native SearchHandle searchContacts(byte[] query, byte[] options);

    public native SearchHandle searchThreadSnapshots(byte[] query, byte[] options);

    public native String seed();

    public native void setCafeRequestComplete(String requestID);

    public native void setCafeRequestPending(String requestID);

    public native void setLogLevel(byte[] config);

    public native void setName(String name);

    public native void snapshotThreads();

    public native void start();

    public native void stop();

    public native byte[] summary();

    /**
     * Also hands back a SearchHandle, so it shares the id and cancel controls of the search
     * methods.
     */
    public native SearchHandle syncAccount(byte[] options);

    public native byte[] thread(String id);

    public native byte[] threadPeers(String threadID);

    public native byte[] threads();

    public native String version();

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Mobile_").append("{");
        b.append("RepoPath:").append(getRepoPath()).append(",");
        return b.append("}").toString();
    }

    public int hashCode() {
        // Hashes only the repository path, so two proxies for different Go objects with the same
        // path hash alike and also compare equal.
        return java.util.Arrays.hashCode(new Object[] {getRepoPath()});
    }

    /**
     * Equality is by repository path alone, and each getRepoPath call is a native read. Tracing
     * the branches, one comparison reads from Go two times when this path is null and three times
     * otherwise.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Mobile_)) {
            return false;
        }
        Mobile_ that = (Mobile_)o;
        if (this.getRepoPath()==null) {
            if (that.getRepoPath()!=null) { return false; }
        } else if (!this.getRepoPath().equals(that.getRepoPath())) { return false;
        }
        return true;
    }
    
}
