/*
 * Java-side proxy for a Go search handle identified by a string id, returned by the search and
 * sync calls on Mobile_. The id is read and written natively through refnum, and equality and
 * hashing depend on the id alone.
 */
package mobile;

import go.Seq;

public final class SearchHandle implements Seq.Proxy {
    private final int refnum;

    static { mobile.Mobile.touch(); }

    public SearchHandle() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    SearchHandle(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    private static native int __New();


    public final native String getId();

    public final native void setId(String v);

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Native call on the Go object behind this handle; it changes no Java-side state.
     */
    public native void cancel();
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SearchHandle").append("{");
        b.append("Id:").append(getId()).append(",");
        return b.append("}").toString();
    }

    public int hashCode() {
        // A null id hashes to 31. Two handles with the same id hash and compare equal even when
        // they wrap different Go objects.
        return java.util.Arrays.hashCode(new Object[] {getId()});
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof SearchHandle)) {
            return false;
        }
        SearchHandle that = (SearchHandle)o;
        if (this.getId()==null) {
            if (that.getId()!=null) { return false; }
        } else if (!this.getId().equals(that.getId())) { return false;
        }
        return true;
    }
    
}
