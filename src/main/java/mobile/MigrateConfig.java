/*
 * Java-side proxy for a Go configuration object whose only field is a repository path, read and
 * written through native calls keyed by refnum. Two instances are equal when their paths are equal
 * or both null.
 */
package mobile;

import go.Seq;

public final class MigrateConfig implements Seq.Proxy {
    private final int refnum;

    static { mobile.Mobile.touch(); }

    public MigrateConfig() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Adopts a handle that already exists in Go instead of creating a new object.
     */
    MigrateConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    private static native int __New();


    public final native String getRepoPath();

    public final native void setRepoPath(String v);

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MigrateConfig").append("{");
        b.append("RepoPath:").append(getRepoPath()).append(",");
        return b.append("}").toString();
    }

    public int hashCode() {
        // Computes 31*1 plus the path's hash, so a null path gives 31. Equal paths always give
        // equal hashes, which keeps this consistent with equals.
        return java.util.Arrays.hashCode(new Object[] {getRepoPath()});
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof MigrateConfig)) {
            return false;
        }
        MigrateConfig that = (MigrateConfig)o;
        if (this.getRepoPath()==null) {
            if (that.getRepoPath()!=null) { return false; }
        } else if (!this.getRepoPath().equals(that.getRepoPath())) { return false;
        }
        return true;
    }
    
}
