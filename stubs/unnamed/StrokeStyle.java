// Stand-in: StrokeStyle is Compose's Stroke draw style: width, miter limit, cap and join; the mask's bits 2, 4 and 8
// take the defaults (miter 4, butt cap, miter join) for the given miter, cap and join.
package unnamed;

public final class StrokeStyle extends DrawStyle {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;

    public StrokeStyle(float width, float miter, int cap, int join, int defaults) {
        this.width = width;
        this.miter = (defaults & 2) != 0 ? 4.0f : miter;
        this.cap = (defaults & 4) != 0 ? 0 : cap;
        this.join = (defaults & 8) != 0 ? 0 : join;
    }
}
