// Stand-in: FocusRequestNode stands for Compose's FocusRequesterNode, the node of
// Modifier.focusRequester(requester).
package unnamed;

public final class FocusRequestNode extends NodeBase {
    public FocusRequesterHandle requester;
}
