// Stand-in: zt0 stands for androidx.compose.foundation.layout.FillElement.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** fillMaxWidth/fillMaxHeight/fillMaxSize (fraction 1): the node's view matches its parent. */
public final class zt0 implements jt1 {
    private final boolean width;
    private final boolean height;

    zt0(boolean width, boolean height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void applyTo(View node) {
        ViewGroup.LayoutParams params = node.getLayoutParams();
        if (params == null) {
            // Margin params, so a FrameLayout or LinearLayout parent takes them over on addView.
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (height) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        node.setLayoutParams(params);
    }
}
