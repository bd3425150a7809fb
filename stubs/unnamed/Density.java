// Stand-in: Density stands for androidx.compose.ui.unit.Density (pixels per dp and the font scale).
package unnamed;

/** The screen density that layout and drawing code converts dp and sp with. */
public interface Density {
    /** Pixels per dp. */
    float getDensity();

    /** The user's font scale, applied to sp on top of the density. */
    float getFontScale();
}
