// Stand-in: Outcome is a result holder: the value, or failed (androidx.core's FontFamilyResult for
// FontLoader: the fonts of each request, failed when the provider's status was not OK).
package unnamed;

public final class Outcome<T> {
    public final T value;
    public final boolean failed;

    public Outcome(T value, boolean failed) {
        this.value = value;
        this.failed = failed;
    }

    @Override
    public String toString() {
        return failed ? "Outcome(failed)" : "Outcome(" + value + ")";
    }
}
