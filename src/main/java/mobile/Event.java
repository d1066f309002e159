/*
 * Java-side proxy for a Go event object holding a name, an integer type and a byte payload. Every
 * field accessor is native, so each read or write crosses into Go through the refnum handle that
 * Seq tracks. equals and hashCode compare field contents rather than identity.
 */
package mobile;

import go.Seq;

public final class Event implements Seq.Proxy {
    /**
     * Handle of the Go-side object; it is final, so a proxy never switches to another object.
     */
    private final int refnum;

    static { mobile.Mobile.touch(); }

    public Event() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    Event(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    private static native int __New();


    public final native String getName();

    public final native void setName(String v);

    public final native byte[] getData();

    public final native void setData(byte[] v);

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Event").append("{");
        b.append("Name:").append(getName()).append(",");
        b.append("Type:").append(getType()).append(",");
        b.append("Data:").append(getData()).append(",");
        return b.append("}").toString();
    }

    public int hashCode() {
        // deepHashCode hashes the byte array by content, so null data adds 0 and empty data adds
        // 1: with a null name and type 0 this gives 29791 and 29792.
        return java.util.Arrays.deepHashCode(new Object[] {getName(), getType(), getData()});
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof Event)) {
            return false;
        }
        Event that = (Event)o;
        if (this.getName()==null) {
            if (that.getName()!=null) { return false; }
        } else if (!this.getName().equals(that.getName())) { return false;
        }
        if (this.getType()!=that.getType()) { return false;
        }
        // Payloads are compared byte by byte, not by array identity.
        if (this.getData()==null) {
            if (that.getData()!=null) { return false; }
        } else if (!java.util.Arrays.equals(this.getData(), that.getData())) { return false;
        }
        return true;
    }
    
    public final native int getType();
    public final native void setType(int v);
}
