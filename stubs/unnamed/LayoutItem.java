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
}
