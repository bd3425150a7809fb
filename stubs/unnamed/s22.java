// Stand-in: s22 is a stage that maps source axes (gv) onto target axes (zg) for a layout
// direction, a density and sizes; its three constructor ints name the axes it works on.
package unnamed;

public abstract class s22 {
    public final int densityAxis;
    public final int originAxis;
    public final int startAxis;

    public s22(int densityAxis, int originAxis, int startAxis) {
        this.densityAxis = densityAxis;
        this.originAxis = originAxis;
        this.startAxis = startAxis;
    }

    /** Writes targetAxes from sourceAxes. */
    public abstract void a(gv sourceAxes, zg targetAxes, qq2 layoutDirection, dy1 density, t22 sizes);
}
