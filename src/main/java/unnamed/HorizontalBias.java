/*
 * Turns a bias into a horizontal offset inside the available space, mirrored for right-to-left
 * layouts, with value equality on the bias.
 */
package unnamed;

public final class HorizontalBias {

    public final float bias;

    public HorizontalBias(float bias) {
        this.bias = bias;
    }

    public final int toOffset(int size, int space, LayoutDir direction) {
        float bias = this.bias;
        // the bias is mirrored for right-to-left layouts
        float resolved = direction != LayoutDir.Ltr ? bias * -1.0F : bias;
        // Example: size 20 and space 100 in Ltr give offset 40 for bias 0, 0 for bias -1 and 80
        // for bias 1, since (space - size) / 2 is 40.
        return Math.round((1.0F + resolved) * ((space - size) / 2.0F));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalBias)) {
            return false;
        }
        HorizontalBias that = (HorizontalBias) other;
        return Float.compare(bias, that.bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public final String toString() {
        return "Horizontal(bias=" + bias + ")";
    }
}
