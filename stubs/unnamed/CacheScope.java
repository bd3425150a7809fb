// Stand-in: CacheScope is Compose's CacheDrawScope: a density scope over the draw target (size and layout direction);
// onDraw keeps the drawer to run on each draw and gives the draw result (a TaggedHolder over the drawer).
package unnamed;

public class CacheScope extends ScaleContext {
    /** What draws a cached result. */
    public interface Drawer {
        void draw(PaintScope scope);
    }

    /** The thing drawn into: its size (packed floats) and layout direction. */
    public static final class Target {
        private final long size;
        private final LayoutDir layoutDirection;

        public Target(long size, LayoutDir layoutDirection) {
            this.size = size;
            this.layoutDirection = layoutDirection;
        }

        public long size() {
            return size;
        }

        public LayoutDir getLayoutDirection() {
            return layoutDirection;
        }
    }

    public final Target drawTarget;

    public CacheScope(float density, Target drawTarget) {
        super(density);
        this.drawTarget = drawTarget;
    }

    public float getDensity() {
        return density;
    }

    public TaggedHolder onDraw(Object drawer) {
        // The draw result holds the drawer; TaggedHolder's kind is not read for it.
        return new TaggedHolder(drawer, (byte) 0);
    }

    /** Runs a draw result made by onDraw. */
    public static void draw(TaggedHolder result, PaintScope scope) {
        ((Drawer) result.value).draw(scope);
    }
}
