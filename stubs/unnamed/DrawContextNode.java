// Stand-in: DrawContextNode is the focusable delegate of a clickable node (Compose's
// FocusableNode): it follows the node's interaction source.
package unnamed;

public final class DrawContextNode extends NodeBase {
    public Validator interactionSource;

    public DrawContextNode(Validator interactionSource) {
        this.interactionSource = interactionSource;
    }

    /** update(interactionSource): from now on reports to source. */
    public void update(Validator source) {
        this.interactionSource = source;
    }
}
