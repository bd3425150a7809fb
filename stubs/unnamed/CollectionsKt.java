// Adapter: CollectionsKt stands for kotlin.collections.CollectionsKt (static forwarders).
package unnamed;

import java.util.Collection;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** kotlin.collections.addAll(Collection, Iterable): whether the collection changed. */
    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> elements) {
        return kotlin.collections.CollectionsKt.addAll(target, elements);
    }
}
