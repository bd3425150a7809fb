// Stand-in: wd1 is Compose's IntRect: a left, b top, c right, d bottom.
package unnamed;

public final class wd1 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public wd1(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
