// Stand-in: Subject is what EventDispatcher's last kind hands to its Receiver together with the payload; no member is called.
package unnamed;

public interface Subject {
}
