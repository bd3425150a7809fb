// Stand-in: rn stands for androidx.compose.foundation.layout.BoxKt.
package unnamed;

public final class rn {
    private static final pr1 TOP_START = new pr1(yi2.h, false);
    private static final pr1 TOP_START_PROPAGATE = new pr1(yi2.h, true);

    private rn() {
    }

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints); TopStart ones are shared. */
    public static pr1 c(int alignment, boolean propagateMinConstraints) {
        if (alignment == yi2.h) {
            return propagateMinConstraints ? TOP_START_PROPAGATE : TOP_START;
        }
        // Compose caches all nine standard alignments; this stub shares only TopStart and builds
        // the rest anew.
        return new pr1(alignment, propagateMinConstraints);
    }
}
