// Stand-in: IntrinsicScope stands for androidx.compose.ui.layout.IntrinsicMeasureScope: a Density
// with the layout direction that measuring happens in.
package unnamed;

public interface IntrinsicScope extends Density {
    LayoutDirection getLayoutDirection();
}
