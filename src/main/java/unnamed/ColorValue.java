/*
 * Immutable holder for one int color, defaulting to -256 when no value is given.
 */
package unnamed;

public final class ColorValue extends ColorBase {
    public final int color;

    public ColorValue() {
        this(-256);
    }

    public ColorValue(int color) {
        this.color = color;
    }
}
