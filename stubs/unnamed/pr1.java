// Stand-in: pr1 stands for androidx.compose.ui.layout.MeasurePolicy (the Box measure policy).
package unnamed;

/** Box layout: children are placed by gravity (an android.view.Gravity value) unless they say otherwise. */
public final class pr1 {
    public final int gravity;
    public final boolean propagateMinConstraints;

    pr1(int gravity, boolean propagateMinConstraints) {
        this.gravity = gravity;
        this.propagateMinConstraints = propagateMinConstraints;
    }
}
