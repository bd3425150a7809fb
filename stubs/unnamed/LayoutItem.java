// Stand-in: LayoutItem is compose-ui's LayoutNode as ComparatorByKind (kind 3, the z-order) reads it:
// the priority (z-index) of its placement, then its place order.
package unnamed;

public abstract class LayoutItem {
    public final LayoutState layoutState = new LayoutState();

    /** The order in which the item was placed. */
    public abstract int getOrder();

    /** The item's layout state: where it was placed. */
    public static final class LayoutState {
        public final Placement placement = new Placement();
    }

    /** A placement: its drawing priority (z-index). */
    public static final class Placement {
        public float priority;
    }

    /** The item's alignment lines (its AlignmentLinesOwner side): dirty until refreshed, then the line positions. */
    public final Lines alignmentLines = new Lines();

    /** The item's inner coordinator; its chain of wrapped coordinators leads out to the parent's. */
    public Coordinator innerCoordinator;

    /** The order in which the item was placed (getOrder); Integer.MAX_VALUE while it is not placed. */
    public int placeOrder() {
        return getOrder();
    }

    public Lines lines() {
        return alignmentLines;
    }

    public Coordinator coordinator() {
        return innerCoordinator;
    }

    /** Recalculates the alignment lines from the lines that its coordinator provides, and clears dirty. */
    public void refresh() {
        alignmentLines.values.clear();
        if (innerCoordinator != null) {
            @SuppressWarnings("unchecked")
            java.util.Map<LineKey, Integer> values = alignmentLines.values;
            values.putAll(innerCoordinator.lines);
        }
        alignmentLines.dirty = false;
    }

    /** Alignment line positions by line, and whether they must be recalculated. */
    public static final class Lines {
        public boolean dirty = true;
        @SuppressWarnings("rawtypes")
        public final java.util.Map values = new java.util.LinkedHashMap<LineKey, Integer>();
    }
}
