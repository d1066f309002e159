/*
 * Carries one result back to the caller: a byte payload and an exception argument.
 */
package mobile;

public interface Callback {
    void call(byte[] data, Exception err);
}
