// Stand-in: an event that a MessageHandler receives in a batch; no member is called.
package unnamed;

public interface HandlerEvent {
}
