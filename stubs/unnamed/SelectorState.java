// Stand-in: SelectorState stands for androidx.compose.material3.Shapes, the theme's shapes by
// size; the defaults are Material 3's ShapeDefaults (rounded corners of 4 to 48 dp).
package unnamed;

public final class SelectorState {
    public final SelectorResult extraSmall;
    public final SelectorResult small;
    public final SelectorResult medium;
    public final SelectorResult large;
    public final SelectorResult largeIncreased;
    public final SelectorResult extraLarge;
    public final SelectorResult extraLargeIncreased;
    public final SelectorResult extraExtraLarge;

    public SelectorState() {
        extraSmall = CornerShapes.ofSize(4.0f);
        small = CornerShapes.ofSize(8.0f);
        medium = CornerShapes.ofSize(12.0f);
        large = CornerShapes.ofSize(16.0f);
        largeIncreased = CornerShapes.ofSize(20.0f);
        extraLarge = CornerShapes.ofSize(28.0f);
        extraLargeIncreased = CornerShapes.ofSize(32.0f);
        extraExtraLarge = CornerShapes.ofSize(48.0f);
    }
}
