// Stand-in: TraversalNode is one entry of a node tree being traversed: its node, the next entry in its chain, its
// parent and its children.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TraversalNode {
    public final AttachableNode node;
    public TraversalNode next;
    public TraversalNode parent;
    public final List<TraversalNode> children = new ArrayList<>();

    public TraversalNode(AttachableNode node) {
        this.node = node;
    }
}
