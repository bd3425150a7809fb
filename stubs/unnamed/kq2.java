// Stand-in: kq2 stands for androidx.compose.foundation.layout.SizeKt.
package unnamed;

public final class kq2 {
    /** FillWholeMaxSize: Modifier.fillMaxSize(). */
    public static final zt0 b = new zt0(true, true);

    private kq2() {
    }
}
