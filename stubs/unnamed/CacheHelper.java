// Stand-in: CacheHelper is built beside DispatcherHolder's kind-1 table and kept by nobody; it has
// no members.
package unnamed;

public final class CacheHelper {
}
