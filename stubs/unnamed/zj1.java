// Stand-in: zj1 stands for androidx.compose.ui.node.LayoutNode; a layout node is a plain FrameLayout here.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.function.Function;

public final class zj1 {
    /** Constructor: the factory i21.k uses to make a layout node. */
    public static final Function<Context, View> V = FrameLayout::new;

    private zj1() {
    }

    /** The node's depth in its tree, which DepthSortedSet (tr2, h7.e) orders by. */
    public int depth;

    /** Whether the node is attached to an owner. */
    public boolean attached;

    /** isAttached */
    public boolean G() {
        return attached;
    }

    /** The node's modifier (setModifier sets it). */
    public jt1 modifier;

    /** setModifier */
    public void Y(jt1 modifier) {
        this.modifier = modifier;
    }
}
