// Stand-in: ColorScheme stands for androidx.compose.material3.ColorScheme and its LocalColorScheme.
package unnamed;

/** The theme colours (ARGB) that Surface and the app's screens read through LOCAL. */
public final class ColorScheme {
    /** LocalColorScheme; the light scheme where no theme provides one. */
    public static final CompositionLocal LOCAL = new CompositionLocal("LocalColorScheme", composer -> light());

    public final int primary;
    public final int onPrimary;
    public final int background;
    public final int onBackground;
    public final int surface;
    public final int onSurface;
    public final int onSurfaceVariant;
    /** The container colour of dialogs. */
    public final int surfaceContainerHigh;
    public final int error;

    public ColorScheme(int primary, int onPrimary, int background, int onBackground, int surface, int onSurface,
            int onSurfaceVariant, int surfaceContainerHigh, int error) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.background = background;
        this.onBackground = onBackground;
        this.surface = surface;
        this.onSurface = onSurface;
        this.onSurfaceVariant = onSurfaceVariant;
        this.surfaceContainerHigh = surfaceContainerHigh;
        this.error = error;
    }

    /** lightColorScheme() with the Material 3 baseline colours. */
    public static ColorScheme light() {
        return new ColorScheme(0xFF6750A4, 0xFFFFFFFF, 0xFFFEF7FF, 0xFF1D1B20, 0xFFFEF7FF, 0xFF1D1B20,
                0xFF49454F, 0xFFECE6F0, 0xFFB3261E);
    }

    /** darkColorScheme() with the Material 3 baseline colours. */
    public static ColorScheme dark() {
        return new ColorScheme(0xFFD0BCFF, 0xFF381E72, 0xFF141218, 0xFFE6E0E9, 0xFF141218, 0xFFE6E0E9,
                0xFFCAC4D0, 0xFF2B2930, 0xFFF2B8B5);
    }
}
