// Stand-in: MeasurableItem stands for androidx.compose.ui.layout.Measurable: a child that reports
// its intrinsic sizes and measures itself under constraints (ConstraintsUtil's packed long).
package unnamed;

public interface MeasurableItem {
    int minIntrinsicWidth(int height);

    int maxIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicHeight(int width);

    /** Measures under constraints; the result is the measured size (the Placeable's). */
    LayoutResult measure(long constraints);
}
