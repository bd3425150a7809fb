// Stand-in: ShapePaths holds Compose's Path() factory and its invalid-argument failure.
package unnamed;

public final class ShapePaths {
    private ShapePaths() {
    }

    public static ShapePath create() {
        return new ShapePath();
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
