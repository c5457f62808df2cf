// Stand-in for the app's backend, which can't be had: one endpoint's handler.
package backend;

/**
 * One {@code client-api/<name>} endpoint. It answers the content of the envelope (a Map, a List, a String, ...),
 * a {@link Reply} for its own msg, or {@link Raw} bytes sent as they are; it throws {@link Refusal} to refuse.
 * Handlers run one at a time (the server holds the store's lock), so they may read and change rows freely.
 */
public interface Api {

    Object handle(Req r) throws Refusal;
}
