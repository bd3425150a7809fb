// Stand-in: PlaceholderValue is a library's singleton placeholder (DependencyProvider 26); no member of it is
// called.
package unnamed;

public final class PlaceholderValue {
    public static final PlaceholderValue INSTANCE = new PlaceholderValue();

    private PlaceholderValue() {
    }

    @Override
    public String toString() {
        return "PlaceholderValue";
    }
}
