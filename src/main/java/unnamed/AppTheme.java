package unnamed;

/** The app's theme: Material 3 baseline colours, light or dark, provided to the content. */
public final class AppTheme {
    private static final int KEY = 1851736245;
    private static final ColorScheme LIGHT = ColorScheme.light();
    private static final ColorScheme DARK = ColorScheme.dark();

    private AppTheme() {
    }

    /**
     * Renders content with the dark scheme when isDark, else the light one. Surfaces fill with the
     * scheme's surface colour and the screens draw their text in its on-surface colours.
     */
    public static void render(boolean isDark, n20 content, l30 composer, int changed) {
        i21 c = (i21) composer;
        c.W(KEY);
        c.startProviders(ColorScheme.LOCAL, isDark ? DARK : LIGHT);
        content.invoke(c, 0);
        c.endProviders();
        c.q(false);
    }
}
