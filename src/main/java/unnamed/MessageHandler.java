/*
 * Interface for a handler that reports readiness and takes text or event batches.
 */
package unnamed;

public interface MessageHandler {

    boolean isReady();

    void handleText(String str);

    void handleEvents(HandlerEvent... events);
}
