// Stand-in: i7.a stands for androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalConfiguration.
package unnamed;

public final class i7 {
    /**
     * LocalConfiguration: the host view's current android.content.res.Configuration. Each pass
     * provides it at the root (i21), and a configuration change of the host recomposes.
     */
    public static final CompositionLocal a = new CompositionLocal("LocalConfiguration", composer -> {
        throw new IllegalStateException("CompositionLocal LocalConfiguration not present");
    });

    private i7() {
    }
}
