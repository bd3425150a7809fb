// Adapter: the name ji1 stands for R8-merged static helpers of kotlin-stdlib (kotlin.LazyKt, ...) and
// androidx.lifecycle.ViewTreeViewModelStoreOwner.
package unnamed;

import android.view.View;
import com.xp.peltelio.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class ji1 {
    private ji1() {
    }

    /** kotlin.LazyKt.lazy(mode, initializer). */
    public static <T> Lazy<T> p(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /**
     * androidx ViewTreeViewModelStoreOwner.get(view): the owner set as tag view_tree_view_model_store_owner
     * on the view or its nearest ancestor, or null.
     */
    public static Object f(View view) {
        return gk1.findViewTreeTag(view, R.id.view_tree_view_model_store_owner);
    }
}
