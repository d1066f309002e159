/*
 * Java-side proxy for a Go run configuration holding a repository path, a debug flag and a
 * CafeOutboxHandler from the core package. All three are read and written through native accessors
 * on the Go object named by refnum. equals and hashCode compare all three.
 */
package mobile;

import core.CafeOutboxHandler;

import go.Seq;

public final class RunConfig implements Seq.Proxy {
    private final int refnum;

    static { mobile.Mobile.touch(); }

    public RunConfig() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    RunConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    private static native int __New();


    public final native String getRepoPath();

    public final native void setRepoPath(String v);

    public final native boolean getDebug();

    public final native void setDebug(boolean v);

    /**
     * Returns the handler object held on the Go side; equals relies on that object's own equals to
     * compare two configs.
     */
    public final native CafeOutboxHandler getCafeOutboxHandler();

    public final native void setCafeOutboxHandler(CafeOutboxHandler v);

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RunConfig").append("{");
        b.append("RepoPath:").append(getRepoPath()).append(",");
        b.append("Debug:").append(getDebug()).append(",");
        b.append("CafeOutboxHandler:").append(getCafeOutboxHandler()).append(",");
        return b.append("}").toString();
    }

    public int hashCode() {
        // A null path and a null handler each hash as 0, and false hashes as 1237. A null path,
        // debug false and no handler therefore give (31*31+1237)*31 = 68138.
        return java.util.Arrays.hashCode(new Object[] {getRepoPath(), getDebug(), getCafeOutboxHandler()});
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof RunConfig)) {
            return false;
        }
        RunConfig that = (RunConfig)o;
        if (this.getRepoPath()==null) {
            if (that.getRepoPath()!=null) { return false; }
        } else if (!this.getRepoPath().equals(that.getRepoPath())) { return false;
        }
        if (this.getDebug()!=that.getDebug()) { return false;
        }
        // A null handler matches only another null handler; otherwise the handler's own equals
        // decides.
        if (this.getCafeOutboxHandler()==null) {
            if (that.getCafeOutboxHandler()!=null) { return false; }
        } else if (!this.getCafeOutboxHandler().equals(that.getCafeOutboxHandler())) { return false;
        }
        return true;
    }
    
}
