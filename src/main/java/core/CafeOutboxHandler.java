package core;

/**
 * Implemented by the app; the node calls flush when its cafe outbox holds new requests to send.
 */
public interface CafeOutboxHandler {
    /**
     * Adding a message while no cafe is registered does not call this.
     */
    void flush();
}
