// Stand-in: a named semantics key, as MagnifierKeys builds one.
package unnamed;

public final class PositionKey {
    public final String name;

    public PositionKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AccessibilityKey: " + name;
    }
}
