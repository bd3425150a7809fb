// Stand-in: ah is androidx.constraintlayout's ArcCurveFit.Arc: one segment from (x0, y0) at t0 to (x1, y1) at t1,
// drawn in an arc mode (1 start vertical, 2 start horizontal, 3 flip, 4 linear-ish, 5 other); it interpolates
// linearly in time.
package unnamed;

public final class ah {
    public final int mode;
    public final float t0;
    public final float t1;
    public final float x0;
    public final float y0;
    public final float x1;
    public final float y1;

    public ah(int mode, float t0, float t1, float x0, float y0, float x1, float y1) {
        this.mode = mode;
        this.t0 = t0;
        this.t1 = t1;
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    public float x(float t) {
        return x0 + (x1 - x0) * fraction(t);
    }

    public float y(float t) {
        return y0 + (y1 - y0) * fraction(t);
    }

    private float fraction(float t) {
        return t1 == t0 ? 0f : (t - t0) / (t1 - t0);
    }
}
