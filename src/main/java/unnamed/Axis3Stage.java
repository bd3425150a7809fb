/*
 * Copies the values at positions 0, 1 and 2 of sourceAxes into targetAxes in that order; DEFAULT
 * passes 3, 0 and 2 to s22.
 */
package unnamed;

public final class Axis3Stage extends s22 {

    public static final Axis3Stage DEFAULT = new Axis3Stage(3, 0, 2);

    @Override
    public final void a(gv sourceAxes, zg targetAxes, qq2 layoutDirection, dy1 density, t22 sizes) {
        targetAxes.f(sourceAxes.d(0), sourceAxes.d(1), sourceAxes.d(2));
    }

    public Axis3Stage(int densityAxis, int originAxis, int startAxis) {
        super(densityAxis, originAxis, startAxis);
    }
}
