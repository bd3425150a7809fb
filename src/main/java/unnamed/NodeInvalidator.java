/*
 * Queues one invalidateNodes call on the LayoutOwner's pending task queue and holds two node sets
 * for this graph.
 */
package unnamed;

public final class NodeInvalidator {
    public boolean invalidated;
    public final NodeGraph graph;
    public final LayoutOwner context;
    public final NodeSet dirtyNodes;
    public final NodeSet changedNodes;

    public NodeInvalidator(NodeGraph nodeGraph, LayoutOwner layoutOwner) {
        this.graph = nodeGraph;
        this.context = layoutOwner;
        int i = NodeSetDefaults.INITIAL;
        this.dirtyNodes = new NodeSet();
        this.changedNodes = new NodeSet();
    }

    public final void a() {
        // Once invalidated is true, later calls return at once until something resets the flag.
        if (this.invalidated) {
            return;
        }
        MethodReference reference = new MethodReference(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, (byte) 2);
        TaskQueue pendingTasks = this.context.pendingTasks;
        // Skips adding when the queue already holds an equal reference, so the task is queued no
        // more than once.
        if (!pendingTasks.contains(reference)) {
            pendingTasks.add(reference);
        }
        this.invalidated = true;
    }
}
