package unnamed;

/**
 * Traversal callback with two modes selected by kind. Kind 0 prepares drop targets, and kind 1
 * looks for a blocking node.
 */
public final class DragTraversalCallback implements Logger {

    public final byte kind;
    public final DropEvent event;
    public final FlagHolder state;

    public DragTraversalCallback(FlagHolder state) {
        kind = 1;
        this.event = null;
        this.state = state;
    }

    /**
     * The node is not kept; the event is handed to each active node that the traversal visits.
     */
    public DragTraversalCallback(DropEvent event, DropTargetNode node, FlagHolder state) {
        kind = 0;
        this.event = event;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        TraversalAction action = TraversalAction.ContinueTraversal;
        FlagHolder state = this.state;
        switch (kind) {
            case 0:
                {
                    DropTargetNode node = (DropTargetNode) value;
                    // An inactive node's whole subtree is skipped.
                    if (!node.active) {
                        action = TraversalAction.SkipSubtreeAndContinueTraversal;
                    } else {
                        // An active node must start the session with no target set; otherwise
                        // Checks.fail is called. The node then starts with the event, and the flag
                        // records whether any node took a target.
                        if (node.activeTarget != null) {
                            Checks.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                        }
                        node.activeTarget = node.onDragAndDropStart(event);
                        state.flag = state.flag || node.activeTarget != null;
                    }
                    return action;
                }
            default:
                // The first blocking node clears the flag and stops the whole traversal.
                if (((TraversableNode) value).blocking) {
                    state.flag = false;
                    action = TraversalAction.CancelTraversal;
                }
                return action;
        }
    }
}
