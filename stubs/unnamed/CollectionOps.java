// Adapter: CollectionOps stands for kotlin.collections.CollectionsKt (addAll, first, joinTo,
// joinToString); the trailing int of joinTo and joinToString is the default mask of the renamed
// call, whose left-out arguments take Kotlin's defaults.
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionOps {
    private CollectionOps() {
    }

    /** CollectionsKt.addAll(collection, elements). */
    public static boolean addAll(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    /** CollectionsKt.first(list): the first element; throws when the list is empty. */
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    /** CollectionsKt.joinTo(items, buffer, separator, transform), other arguments their defaults. */
    public static Appendable joinTo(Iterable items, Appendable buffer, CharSequence separator, Function1 transform, int defaultMask) {
        return CollectionsKt.joinTo(items, buffer, separator, "", "", -1, "...", transform);
    }

    /**
     * CollectionsKt.joinToString(items, separator, prefix, postfix, transform); a null prefix or
     * postfix is Kotlin's default "".
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaultMask) {
        return CollectionsKt.joinToString(items, separator, prefix != null ? prefix : "", postfix != null ? postfix : "", -1, "...", transform);
    }
}
