// Adapter: PathSegments stands for ktor's shared path lists (io.ktor.http's ROOT_PATH: the root
// path "/" as one empty segment).
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PathSegments {
    private PathSegments() {
    }

    /** The path "/": one empty segment. */
    public static final List<String> ROOT = CollectionsKt.listOf("");
}
