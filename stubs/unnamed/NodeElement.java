// Stand-in: NodeElement stands for androidx.compose.ui.node.ModifierNodeElement: it creates its
// node once and updates that node from each later, unequal copy of itself.
package unnamed;

public abstract class NodeElement {
    /** Creates the node when the element first enters a modifier chain. */
    public abstract NodeBase create();

    /** Brings an existing node up to date with this element. */
    public abstract void update(NodeBase node);
}
