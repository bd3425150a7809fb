// Stand-in: j30 stands for androidx.compose.runtime.Composer.Companion.
package unnamed;

public final class j30 {
    /** Composer.Empty: what {@link i21#L()} returns for a slot that holds nothing yet. */
    public static final d3 a = d3.INSTANCE;

    private j30() {
    }
}
