// Adapter: the name Checks stands for kotlin.jvm.internal.Intrinsics (equality) in the renamed code.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /** kotlinx.serialization.json.Json(Json.Default, builder). */
    public static Json buildJson(Function1 builder) {
        return JsonKt.Json(Json.Default, builder);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException: a lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Intrinsics.compare(a, b): -1, 0 or 1. */
    public static int compare(int a, int b) {
        return Intrinsics.compare(a, b);
    }

    /** Intrinsics.compare(a, b): -1, 0 or 1. */
    public static int compare(long a, long b) {
        return Intrinsics.compare(a, b);
    }

    /** kotlin.comparisons.ComparisonsKt.compareValues: nulls first, else compareTo. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    /** androidx.compose.ui.graphics.RectangleShape: the shape of a plain rectangle. */
    public static final SelectorValue defaultValue = new SelectorValue() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    /** RectangleShape, as GraphicsLayerState names it. */
    public static final Shape RECTANGLE_SHAPE = defaultValue;

    /** An exhaustive when fell through: Kotlin's NoWhenBranchMatchedException. */
    public static void unexpected() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
