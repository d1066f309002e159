/*
 * Accepts Event objects through notify; with a single method, a lambda can implement it.
 */
package mobile;

public interface Messenger {
    void notify(Event event);
}
