/*
 * Computes and applies per-node kind bit masks for a linked chain of nodes. getNodeKindMask
 * derives a mask from the interfaces a node implements and caches it per class; getAggregateMask
 * ORs in the masks of an aggregate's children. dispatchNodeEffects splits a requested mask between
 * an aggregate node and its children. applyNodeEffects turns each set bit into its effect
 * according to mode: 1 attach, 2 detach, 0 update. invalidateUpdatedNode is the update entry point
 * and passes all bits.
 */
package unnamed;

public abstract class NodeChainKt {

    /**
     * Per-class cache of computed kind masks, filled by getNodeKindMask.
     */
    public static final KindCache nodeKindCache;

    /**
     * Applies the effects in {@code mask} to {@code node}; an aggregate node passes the bits it does not cover on to
     * its children.
     */
    public static final void dispatchNodeEffects(ChainNode node, int mask, int mode) {
        if (node instanceof AggregateNode) {
            AggregateNode agg = (AggregateNode) node;
            int aggregateMask = agg.aggregateMask;
            applyNodeEffects(node, aggregateMask & mask, mode);
            // Bits the aggregate covers go to the aggregate itself; the rest go to each child. For
            // example, aggregateMask 0b0110 with mask 0b1111 gives the node 0b0110 and each child
            // 0b1001.
            int childMask = ~aggregateMask & mask;
            for (ChainNode child = agg.child; child != null; child = child.next) {
                dispatchNodeEffects(child, childMask, mode);
            }
        } else {
            // A plain node receives only the requested bits it declares in kindMask.
            applyNodeEffects(node, mask & node.kindMask, mode);
        }
    }

    /**
     * Applies the effects (invalidations, use counts, detach callbacks) in the given {@code mask} to {@code node}, if it
     * is a node that supports these effects.
     *
     * {@code mode} is {@code 1} when a node is attached, {@code 2} when it is detached and {@code 0} when an already
     * attached node is updated.
     */
    public static final void applyNodeEffects(ChainNode node, int mask, int mode) {
        // Attach and detach always apply. An update applies only to nodes whose isValid() is true.
        if (!(mode == 0) || node.isValid()) {
            if ((mask & 2) != 0 && (node instanceof MeasureNode)) {
                LayoutInvalidator.invalidate((MeasureNode) node);
                if (mode == 2) {
                    // On detach, the owner is also asked to remeasure.
                    Util.ownerOf(node, 2).requestRemeasure();
                }
            }
            // Bits 0x80 and 0x400000 are handled on attach and update only, not on detach.
            if ((mask & 0x80) != 0 && mode != 2) {
                Util.layoutStateOf(node).markDirty();
            }
            if ((4194304 & mask) != 0 && mode != 2) {
                Util.layoutStateOf(node).setDepthDirty(false);
            }
            if ((mask & 0x100) != 0 && (node instanceof LayoutCountingNode)) {
                // The use count goes up on attach and down on detach, and is unchanged on update.
                if (mode == 1) {
                    LayoutNodeState state = Util.layoutStateOf(node);
                    state.setUseCount(state.useCount + 1);
                } else if (mode == 2) {
                    LayoutNodeState state = Util.layoutStateOf(node);
                    state.setUseCount(state.useCount - 1);
                }
                if (mode != 2) {
                    LayoutNodeState state = Util.layoutStateOf(node);
                    // After an attach or update, a state with a non-zero use count that is not
                    // detached, not deactivated and not already queued is handled here. It is
                    // pushed on the pending queue only when the count is positive, but
                    // owner.finish(null) runs in both cases.
                    if (state.useCount != 0 && !state.isDetached() && !state.isDeactivated() && !state.queued) {
                        NodeOwner owner = RequestFactory.create(state);
                        PendingQueue queue = owner.measureDelegate.pendingQueue;
                        if (state.useCount > 0) {
                            ((NodeStack) queue.items).push(state);
                            // The queued flag keeps one state from being pushed twice before it is
                            // processed.
                            state.queued = true;
                        }
                        owner.finish(null);
                    }
                }
            }
            if ((mask & 4) != 0 && (node instanceof DrawAwareNode)) {
                Util.invalidateDraw((DrawAwareNode) node);
            }
            if ((mask & 8) != 0 && (node instanceof SizeChangeNode)) {
                Util.layoutStateOf(node).sizeChanged = true;
            }
            if ((mask & 64) != 0 && (node instanceof MeasuredNode)) {
                // Marks the lookahead state dirty, and marks its pass stale when a pass exists.
                SpatialState lookahead = Util.layoutStateOf((MeasuredNode) node).lookahead;
                lookahead.state.dirty = true;
                LookaheadPass pass = lookahead.pass;
                if (pass != null) {
                    pass.stale = true;
                }
            }
            if ((mask & 0x800) != 0 && (node instanceof ChildVisitable)) {
                ChildVisitable visitable = (ChildVisitable) node;
                // Cleared first, so a non-null value after visitChildren shows that the visit
                // recorded something during this call.
                VisitState.visited = null;
                visitable.visitChildren(VisitState.SENTINEL);
                if (VisitState.visited != null) {
                    ChainNode chain = (ChainNode) visitable;
                    if (!chain.head.attached) {
                        Invariants.fail("visitChildren called on an unattached node");
                    }
                    // Depth-first walk with an explicit stack whose initial capacity is 16. It
                    // starts from head.next, or from the head's children when head has no next.
                    NodeStack stack = new NodeStack(new ChainNode[16]);
                    ChainNode head = chain.head;
                    ChainNode next = head.next;
                    if (next == null) {
                        Util.pushChildren(stack, head);
                    } else {
                        stack.push(next);
                    }
                    while (true) {
                        int size = stack.size;
                        if (size == 0) {
                            break;
                        }
                        size--;
                        ChainNode current = Util.pop(stack);
                        // When current's childMask lacks 0x400, its children are pushed through
                        // Util.pushChildren and the walk moves on without scanning current.
                        if ((current.childMask & 0x400) == 0) {
                            Util.pushChildren(stack, current);
                            continue;
                        }
                        // Follows next links to the first node whose kindMask has 0x400, handles
                        // it with its aggregate descendants, then stops this scan at the break.
                        for (; current != null; current = current.next) {
                            if ((current.kindMask & 0x400) != 0) {
                                ChainNode child = current;
                                NodeStack stack2 = null;
                                while (child != null) {
                                    if (child instanceof FocusTarget) {
                                        FocusTarget target = (FocusTarget) child;
                                        // A FocusTarget that its owner's invalidator lists in
                                        // dirtyNodes causes an invalidation to be scheduled.
                                        NodeInvalidator invalidator = ((OwnerProvider) Util.ownerOfNode(target).getFocusOwner()).invalidator;
                                        if (invalidator.dirtyNodes.contains(target)) {
                                            invalidator.scheduleInvalidation();
                                        }
                                    } else if ((child.kindMask & 0x400) != 0 && (child instanceof AggregateNode)) {
                                        ChainNode t = ((AggregateNode) child).child;
                                        // Counts the children that have bit 0x400. With exactly
                                        // one, the loop continues straight into it. With two or
                                        // more, all of them go onto stack2, which is created on
                                        // first need, and are popped one at a time.
                                        int count = 0;
                                        while (t != null) {
                                            if ((t.kindMask & 0x400) != 0) {
                                                count++;
                                                if (count == 1) {
                                                    child = t;
                                                } else {
                                                    if (stack2 == null) {
                                                        stack2 = new NodeStack(new ChainNode[16]);
                                                    }
                                                    if (child != null) {
                                                        stack2.push(child);
                                                        child = null;
                                                    }
                                                    stack2.push(t);
                                                }
                                            }
                                            t = t.next;
                                        }
                                        if (count == 1) {
                                            continue;
                                        }
                                    }
                                    child = Util.pop(stack2);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            if ((mask & 0x1000) != 0 && (node instanceof FocusEventNode)) {
                FocusEventNode event = (FocusEventNode) node;
                // A FocusEventNode listed in changedNodes causes an invalidation to be scheduled.
                NodeInvalidator invalidator = ((OwnerProvider) Util.ownerOfNode(event).getFocusOwner()).invalidator;
                if (invalidator.changedNodes.contains(event)) {
                    invalidator.scheduleInvalidation();
                }
            }
            // onDetach runs only for detach (mode 2).
            if ((mask & 0x200000) != 0 && (node instanceof DetachListener) && mode == 2) {
                ((DetachListener) node).onDetach();
            }
        }
    }

    /**
     * Applies every effect of the node's kinds to an attached node after it was updated.
     */
    public static final void invalidateUpdatedNode(ChainNode node) {
        // Invariants.fail is called for an unattached node. A mask of -1 has every bit set, so
        // every kind the node has is processed in update mode.
        if (!node.attached) {
            Invariants.fail("autoInvalidateUpdatedNode called on unattached node");
        }
        dispatchNodeEffects(node, -1, 0);
    }

    public static final int calculateKindMask(KindMarker marker) {
        boolean isLayout = marker instanceof LayoutKindNode;
        // Bit 1 is always set; a LayoutKindNode also adds bit 2. A marker that is both
        // LayoutKindNode and PointerKindNode gives 3 | 0x10 = 0x13.
        int mask = isLayout ? 3 : 1;
        if (marker instanceof ContentKindNode) {
            mask |= 4;
        }
        if (marker instanceof ModifierKindNode) {
            mask |= 8;
        }
        if (marker instanceof PointerKindNode) {
            mask |= 0x10;
        }
        if (marker instanceof ApplierKindNode) {
            mask |= 524288;
        }
        return mask;
    }

    /**
     * Returns the kind mask of the node: the stored one if set, else one computed from the node's types and cached per
     * class.
     */
    public static final int getNodeKindMask(ChainNode node) {
        int kindMask = node.kindMask;
        // Zero means "not yet computed". A computed mask always has bit 1 set, so it is never
        // zero.
        if (kindMask != 0) {
            return kindMask;
        }
        Class type = node.getClass();
        KindCache cache = nodeKindCache;
        int index = cache.indexOf(type);
        // A negative index means this class has not been cached yet.
        if (index >= 0) {
            return cache.masks[index];
        }
        int mask = node instanceof MeasureNode ? 3 : 1;
        if (node instanceof DrawAwareNode) {
            mask |= 4;
        }
        if (node instanceof SizeChangeNode) {
            mask |= 8;
        }
        if (node instanceof LayoutAwareNode) {
            mask |= 16;
        }
        if (node instanceof ParentDataNode) {
            mask |= 32;
        }
        if (node instanceof MeasuredNode) {
            mask |= 64;
        }
        if (node instanceof PointerInputNode) {
            // PointerInputNode adds 0x80 and 0x400000 and skips the SemanticsNode branch. A
            // SemanticsNode that is not a pointer input node adds only 0x80.
            mask |= 0x400080;
        } else if (node instanceof SemanticsNode) {
            mask |= 128;
        }
        if (node instanceof LayoutCountingNode) {
            mask |= 0x100;
        }
        if (node instanceof FocusTarget) {
            mask |= 0x400;
        }
        if (node instanceof ChildVisitable) {
            mask |= 0x800;
        }
        if (node instanceof FocusEventNode) {
            mask |= 0x1000;
        }
        if (node instanceof OverscrollNode) {
            mask |= 0x2000;
        }
        if (node instanceof FocusPropertiesNode) {
            mask |= 0x4000;
        }
        if (node instanceof CanvasNode) {
            mask |= 0x8000;
        }
        if (node instanceof TraversalNode) {
            mask |= 262144;
        }
        if (node instanceof ApplierKindNode) {
            mask |= 524288;
        }
        // FocusTarget sets 0x100000 as well as the 0x400 set above.
        if (node instanceof FocusTarget) {
            mask |= 1048576;
        }
        if (node instanceof DetachListener) {
            mask |= 2097152;
        }
        // Cached by class. The mask depends only on instanceof checks, so it holds for every
        // instance of that class.
        cache.put(mask, type);
        return mask;
    }

    /**
     * Returns the kind mask of the node combined, for aggregate nodes, with the masks of all their children.
     */
    public static final int getAggregateMask(ChainNode node) {
        if (node instanceof AggregateNode) {
            AggregateNode agg = (AggregateNode) node;
            int aggregateMask = agg.aggregateMask;
            for (ChainNode child = agg.child; child != null; child = child.next) {
                // Recurses through nested aggregates; a non-aggregate child contributes its own
                // kind mask.
                aggregateMask |= getAggregateMask(child);
            }
            return aggregateMask;
        }
        return getNodeKindMask(node);
    }

    /**
     * Returns true if the mask has one of the kinds whose changes may require a remeasure.
     */
    public static final boolean affectsLayout(int mask) {
        // The non-short-circuit | evaluates both sides. 0x400080 gives true, and 0x10 gives false.
        return (mask & 128) != 0 | (mask & 4194304) != 0;
    }

    static {
        KindCache seed = KindSeeds.INSTANCE;
        nodeKindCache = new KindCache();
    }
}
