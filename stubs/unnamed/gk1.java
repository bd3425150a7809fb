// Adapter: the name gk1 stands for R8-merged static helpers of kotlin-stdlib (kotlin.ranges.RangesKt, ...) and
// androidx.savedstate.ViewTreeSavedStateRegistryOwner.
package unnamed;

import android.view.View;
import android.view.ViewParent;
import com.xp.peltelio.R;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class gk1 {
    private gk1() {
    }

    /** kotlin.ranges.RangesKt.until(from, to): from until to, an IntRange (as td1, whose bounds are fields). */
    public static td1 F(int from, int to) {
        IntRange range = RangesKt.until(from, to);
        return new td1(range.getFirst(), range.getLast());
    }

    /**
     * androidx ViewTreeSavedStateRegistryOwner.get(view): the owner set as tag
     * view_tree_saved_state_registry_owner on the view or its nearest ancestor, or null.
     */
    public static Object q(View view) {
        return findViewTreeTag(view, R.id.view_tree_saved_state_registry_owner);
    }

    /** The walk the androidx ViewTree*Owner.get functions share: the view, then each parent view. */
    static Object findViewTreeTag(View view, int key) {
        View current = view;
        while (current != null) {
            Object owner = current.getTag(key);
            if (owner != null) {
                return owner;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /** kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue). */
    public static int e(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
