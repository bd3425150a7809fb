// Stand-in: Payload is the value that EventDispatcher's last kind receives and forwards to its Receiver; no member is called.
package unnamed;

public interface Payload {
}
