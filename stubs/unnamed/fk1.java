// Stand-in: fk1 stands for androidx.lifecycle.ViewTreeLifecycleOwner (not served here).
package unnamed;

import android.view.View;
import com.xp.peltelio.R;

public final class fk1 {
    private fk1() {
    }

    /**
     * ViewTreeLifecycleOwner.get(view): the owner set as tag view_tree_lifecycle_owner on the view or
     * its nearest ancestor, or null.
     */
    public static Object q(View view) {
        return gk1.findViewTreeTag(view, R.id.view_tree_lifecycle_owner);
    }
}
