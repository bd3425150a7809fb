/*
 * Modifier element that binds a focus requester handle to FocusRequestNode instances. create makes
 * a node that points at the handle, and update moves an existing node from its old handle's node
 * set into the new handle's set. Equality and hashing depend on the handle alone.
 */
package unnamed;

final class FocusRequesterModifierElement extends NodeElement {
    public final FocusRequesterHandle focusRequester;

    public FocusRequesterModifierElement(FocusRequesterHandle focusRequester) {
        this.focusRequester = focusRequester;
    }

    @Override
    public final NodeBase create() {
        FocusRequestNode node = new FocusRequestNode();
        node.requester = focusRequester;
        return node;
    }

    @Override
    public final void update(NodeBase node) {
        FocusRequestNode requestNode = (FocusRequestNode) node;
        // The node is removed from the old handle before it is added to the new one, so the old
        // handle no longer lists it.
        requestNode.requester.nodes.remove(requestNode);
        requestNode.requester = focusRequester;
        focusRequester.nodes.add(requestNode);
    }

    @Override
    public final String toString() {
        return "FocusRequesterElement(focusRequester=" + focusRequester + ')';
    }

    @Override
    public final int hashCode() {
        return focusRequester.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FocusRequesterModifierElement)) {
            return false;
        }
        FocusRequesterModifierElement element = (FocusRequesterModifierElement) other;
        if (!Checks.areEqual(this.focusRequester, element.focusRequester)) {
            return false;
        }
        return true;
    }
}
