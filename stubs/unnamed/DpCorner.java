// Stand-in: DpCorner stands for CornerSize(size: Dp) of androidx.compose.foundation.shape: a
// radius in dp.
package unnamed;

public final class DpCorner implements CornerSize {
    public final float dp;

    public DpCorner(float dp) {
        this.dp = dp;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DpCorner && ((DpCorner) other).dp == dp;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(dp);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + dp + ".dp)";
    }
}
