// Stand-in: PaintState is a paint's interpolable state: alpha, a position (packed in a long) and a size
// (two floats packed in a long, width in the high 32 bits); CoreUtils.lerpPaintState blends two of them.
package unnamed;

public final class PaintState {
    /** Full alpha, position 0 and size 0 x 0. */
    public static final PaintState DEFAULT = new PaintState(1.0f, 0L, 0L);

    public final float alpha;
    public final long position;
    public final long packedSize;

    public PaintState(float alpha, long position, long packedSize) {
        this.alpha = alpha;
        this.position = position;
        this.packedSize = packedSize;
    }
}
