// Stand-in: LayoutResult stands for androidx.compose.ui.layout.MeasureResult (and, for a
// MeasurableItem, the measured size of a Placeable): a width and a height in pixels.
package unnamed;

public interface LayoutResult {
    int getWidth();

    int getHeight();
}
