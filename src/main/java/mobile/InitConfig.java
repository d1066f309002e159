/*
 * Java-side proxy for a Go configuration object carrying a seed, a repository path and two flags
 * for disk logging and debug mode. The values live in Go and are read and written through native
 * accessors keyed by refnum. equals and hashCode compare all four values.
 */
package mobile;

import go.Seq;

public final class InitConfig implements Seq.Proxy {
    private final int refnum;

    static { mobile.Mobile.touch(); }

    public InitConfig() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Package-private: it wraps a Go object that already exists, reusing its handle rather than
     * allocating one through __New.
     */
    InitConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    private static native int __New();


    public final native String getSeed();

    public final native void setSeed(String v);

    public final native String getRepoPath();

    public final native void setRepoPath(String v);

    public final native boolean getLogToDisk();

    public final native void setLogToDisk(boolean v);

    public final native boolean getDebug();

    public final native void setDebug(boolean v);

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("InitConfig").append("{");
        b.append("Seed:").append(getSeed()).append(",");
        b.append("RepoPath:").append(getRepoPath()).append(",");
        b.append("LogToDisk:").append(getLogToDisk()).append(",");
        b.append("Debug:").append(getDebug()).append(",");
        return b.append("}").toString();
    }

    public int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false. With a null seed and path, logToDisk
        // false and debug true, the result is ((31*31+1237)*31)+1231 = 963099.
        return java.util.Arrays.hashCode(new Object[] {getSeed(), getRepoPath(), getLogToDisk(), getDebug()});
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof InitConfig)) {
            return false;
        }
        InitConfig that = (InitConfig)o;
        if (this.getSeed()==null) {
            if (that.getSeed()!=null) { return false; }
        } else if (!this.getSeed().equals(that.getSeed())) { return false;
        }
        if (this.getRepoPath()==null) {
            if (that.getRepoPath()!=null) { return false; }
        } else if (!this.getRepoPath().equals(that.getRepoPath())) { return false;
        }
        if (this.getLogToDisk()!=that.getLogToDisk()) { return false;
        }
        if (this.getDebug()!=that.getDebug()) { return false;
        }
        return true;
    }
    
}
