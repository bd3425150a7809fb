// Stand-in: Size stands for androidx.compose.ui.geometry.Size, a width and a height packed as two
// float halves of a long; ZERO is Size.Zero.
package unnamed;

public final class Size {
    /** Width 0 and height 0 (both halves 0.0f). */
    public static final long ZERO = 0L;

    private Size() {
    }
}
