// Stand-in: ComparatorDefaults holds the comparison of ComparatorByKind for kinds without their
// own case: natural order (kotlin.comparisons.ComparisonsKt.naturalOrder()).
package unnamed;

import java.util.Comparator;
import java.util.function.BiFunction;
import kotlin.comparisons.ComparisonsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComparatorDefaults {
    private ComparatorDefaults() {
    }

    public static final BiFunction<Object, Object, Object> fallback = (a, b) -> {
        Comparator natural = ComparisonsKt.naturalOrder();
        return natural.compare(a, b);
    };
}
