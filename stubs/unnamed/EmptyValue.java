// Stand-in: EmptyValue is a library's singleton marker for "no value" (DependencyProvider 25); no member of it is
// called.
package unnamed;

public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }

    @Override
    public String toString() {
        return "EmptyValue";
    }
}
