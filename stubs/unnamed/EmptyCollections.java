// Adapter: EmptyCollections stands for kotlin.collections.EmptyList (CollectionsKt.emptyList()).
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class EmptyCollections {
    /** kotlin.collections.emptyList(). */
    public static final List list = CollectionsKt.emptyList();

    private EmptyCollections() {
    }
}
