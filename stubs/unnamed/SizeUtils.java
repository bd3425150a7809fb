// Stand-in: SizeUtils holds the invalidation a clickable node asks for when what it reports changed
// (Compose's invalidateSemantics on a DelegatableNode).
package unnamed;

public final class SizeUtils {
    private SizeUtils() {
    }

    /** Marks node's reported state out of date; its owner reads it again on the next pass. */
    public static void invalidate(SelectableLabelNode node) {
        node.invalidations++;
    }
}
