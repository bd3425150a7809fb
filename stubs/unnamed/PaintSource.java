// Stand-in: PaintSource is Compose's SolidColor brush: value is its colour, ARGB in the low 32 bits.
package unnamed;

public class PaintSource implements po {
    public final long value;

    public PaintSource(long value) {
        this.value = value;
    }
}
