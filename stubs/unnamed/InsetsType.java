// Stand-in: InsetsType is one kind of window insets (status bars, navigation bars, the IME), by name.
package unnamed;

public class InsetsType {
    public final String name;

    public InsetsType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
