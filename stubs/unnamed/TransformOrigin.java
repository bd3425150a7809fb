// Stand-in: TransformOrigin stands for androidx.compose.ui.graphics.TransformOrigin, the pivot as
// fractions of the width and height packed as two float halves of a long; CENTER is (0.5, 0.5).
package unnamed;

public final class TransformOrigin {
    public static final long CENTER = ((long) Float.floatToRawIntBits(0.5f) << 32)
            | (Float.floatToRawIntBits(0.5f) & 0xffffffffL);

    private TransformOrigin() {
    }
}
