// Stand-in: h20 stands for androidx.activity.compose.ComponentActivityKt (not served here).
package unnamed;

import android.view.ViewGroup;

public final class h20 {
    /** DefaultActivityContentLayoutParams: MATCH_PARENT in both directions. */
    public static final ViewGroup.LayoutParams a =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private h20() {
    }
}
