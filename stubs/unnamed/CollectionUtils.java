// Adapter: CollectionUtils stands for kotlin.collections.CollectionsKt (collectionSizeOrDefault).
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a Collection, or the default for any other Iterable. */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    /** CollectionsKt.collectionSizeOrDefault under its own name. */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    /** Density(1f, 1f) (androidx.compose.ui.unit): one pixel per dp, font scale 1. */
    public static Density emptyDensity() {
        return EMPTY_DENSITY;
    }

    private static final Density EMPTY_DENSITY = new Density() {
        @Override
        public float getDensity() {
            return 1.0f;
        }

        @Override
        public float getFontScale() {
            return 1.0f;
        }

        @Override
        public String toString() {
            return "Density(density=1.0, fontScale=1.0)";
        }
    };
}
