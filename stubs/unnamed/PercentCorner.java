// Stand-in: PercentCorner stands for CornerSize(percent) of androidx.compose.foundation.shape: a
// radius that is a percentage of the shape's smaller side.
package unnamed;

public final class PercentCorner implements CornerSize {
    public final float percent;

    public PercentCorner(float percent) {
        if (percent < 0.0f || percent > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
        this.percent = percent;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PercentCorner && ((PercentCorner) other).percent == percent;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(percent);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + percent + "%)";
    }
}
