// Adapter: ValueCasts stands for Kotlin's unchecked cast helper: cast hands the value on as the caller's type.
package unnamed;

public final class ValueCasts {
    private ValueCasts() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value) {
        return (T) value;
    }
}
