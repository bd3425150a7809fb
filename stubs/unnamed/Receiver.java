// Stand-in: Receiver takes what EventDispatcher's last kind forwards: the subject it holds and each payload dispatched.
package unnamed;

public interface Receiver {
    /** Receives one payload, together with the subject it concerns. */
    void accept(Subject subject, Payload payload);
}
