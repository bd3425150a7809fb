// Stand-in: TextInputSessionRequest is the session block a text-input node asks its owner to run (a TextInputSessionBlock).
package unnamed;

public interface TextInputSessionRequest extends TextInputSessionBlock {
}
