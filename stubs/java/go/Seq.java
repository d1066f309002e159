// A small stand-in for the binding runtime's go.Seq: it loads the native library and ties the life
// of each Go-side record to the Java proxy that holds its refnum.
package go;

import java.lang.ref.Cleaner;

public final class Seq {
    static { System.loadLibrary("gojni"); }

    private static final Cleaner CLEANER = Cleaner.create();

    private Seq() {}

    /**
     * A Java object that stands for a record on the Go side.
     */
    public interface Proxy {
        int incRefnum();
    }

    public static void touch() {}

    /**
     * When obj is collected, its reference to the record is dropped.
     */
    public static void trackGoRef(int refnum, Proxy obj) {
        CLEANER.register(obj, () -> destroyRef(refnum));
    }

    public static native void incGoRef(int refnum, Proxy obj);

    static native void destroyRef(int refnum);
}
