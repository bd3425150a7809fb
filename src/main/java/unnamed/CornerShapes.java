/*
 * Builds shapes that use one corner for all four sides: a shared shape with a 50 percent corner,
 * and a new shape for each given size.
 */
package unnamed;

public abstract class CornerShapes {
    public static final RoundedShape roundedFiftyDp;

    static {
        PercentCorner corner = new PercentCorner(50.0F);
        roundedFiftyDp = new RoundedShape(corner, corner, corner, corner);
    }

    public static final RoundedShape ofSize(float size) {
        DpCorner corner = new DpCorner(size);
        return new RoundedShape(corner, corner, corner, corner);
    }
}
