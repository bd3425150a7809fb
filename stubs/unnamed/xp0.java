// Adapter: xp0 stands for kotlin.collections.EmptyList (xp0.e = EmptyList.INSTANCE).
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class xp0 {
    /** kotlin.collections.EmptyList.INSTANCE, as emptyList() returns it. */
    public static final List e = CollectionsKt.emptyList();

    private xp0() {
    }
}
