// Stand-in: FallbackValue is a library's fallback value, one new instance per request (DependencyProvider 27); no
// member of it is called.
package unnamed;

public final class FallbackValue {
    public FallbackValue() {
    }
}
