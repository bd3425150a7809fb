// Stand-in: LayoutMeasureScope stands for androidx.compose.ui.layout.MeasureScope, the scope a
// MeasurePolicy (IntrinsicMeasurePolicy) measures in.
package unnamed;

public interface LayoutMeasureScope extends IntrinsicScope {
}
