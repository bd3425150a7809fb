// Stand-in: Traversal holds Compose's descendant traversal: visitChildren hands each child of a node to the visitor
// and, where the visitor answers ContinueTraversal, goes on into that child's children; CancelTraversal stops it.
package unnamed;

import java.util.ArrayList;

public final class Traversal {
    private Traversal() {
    }

    /** Returns false when the visitor cancelled the traversal. */
    public static boolean visitChildren(TraversalNode node, Logger visitor) {
        for (TraversalNode child : new ArrayList<>(node.children)) {
            Object action = visitor.invoke(child);
            if (action == TraversalAction.CancelTraversal) {
                return false;
            }
            if (action == TraversalAction.ContinueTraversal && !visitChildren(child, visitor)) {
                return false;
            }
        }
        return true;
    }
}
