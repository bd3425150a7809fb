// Adapter: CoroutineDefaults stands for kotlin-stdlib's shared empty values (kotlin.collections.EmptyList).
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CoroutineDefaults {
    private CoroutineDefaults() {
    }

    /** kotlin.collections.emptyList(): the stdlib's EmptyList singleton. */
    @SuppressWarnings("rawtypes")
    public static final List EMPTY_LIST = CollectionsKt.emptyList();

    /** The same EmptyList under the name EMPTY. */
    @SuppressWarnings("rawtypes")
    public static final List EMPTY = CollectionsKt.emptyList();
}
