// Stand-in: e30 stands for androidx.compose.ui.platform.ComposeView (a plain FrameLayout host here).
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

/**
 * Hosts a composition (i21). Its children are the views the content emits. The composition is
 * made when the view is attached to a window with content set, runs again when state it read
 * changes or the configuration changes, and is disposed (effects cancelled) when the view is
 * detached.
 */
public class e30 extends FrameLayout {
    private n20 content;
    private i21 composition;

    public e30(Context context) {
        super(context);
    }

    /**
     * The parent CompositionContext. Null means the window's own recomposer, the only one there is
     * here (MainActivity passes null).
     */
    public void setParentCompositionContext(Object parent) {
        if (parent != null) {
            throw new UnsupportedOperationException("only the window recomposer (null) is supported");
        }
    }

    /** Sets the content; composes at once when attached, else on attach. */
    public void setContent(n20 content) {
        this.content = content;
        if (composition != null) {
            composition.setContent(content);
        } else if (isAttachedToWindow()) {
            createComposition();
        }
    }

    private void createComposition() {
        composition = new i21(this);
        composition.setContent(content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content != null && composition == null) {
            createComposition();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (composition != null) {
            i21 ending = composition;
            composition = null;
            ending.dispose();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (composition != null) {
            composition.invalidate();
        }
    }
}
