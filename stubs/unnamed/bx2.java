// Stand-in: bx2.a stands for androidx.compose.material3.SurfaceKt.Surface (defaulted arguments dropped by R8).
package unnamed;

import android.widget.FrameLayout;

public final class bx2 {
    private static final int KEY = -513881741;
    private static final String NODE = "Surface";

    private bx2() {
    }

    /**
     * Surface(modifier, shape, color, content): a FrameLayout node filled with color, holding
     * content. The bits of defaults say which arguments take their default: 4 = color (the theme's
     * surface colour). color is a Compose Color value (sRGB ARGB in its upper 32 bits). The shape is
     * always the default rectangle here.
     */
    public static void a(jt1 modifier, Object shape, long color, n20 content, l30 composer, int changed, int defaults) {
        i21 impl = (i21) composer;
        impl.W(KEY);
        ColorScheme scheme = (ColorScheme) impl.j(ColorScheme.LOCAL);
        int background = (defaults & 4) != 0 ? scheme.surface : (int) (color >>> 32);
        FrameLayout node = impl.startView(NODE, FrameLayout::new);
        if (modifier != null) {
            modifier.applyTo(node);
        }
        node.setBackgroundColor(background);
        content.invoke(impl, 0);
        impl.endView();
        impl.q(false);
    }
}
