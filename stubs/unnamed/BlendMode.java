// Stand-in: BlendMode stands for androidx.compose.ui.graphics.BlendMode (the Porter-Duff and
// blend modes of android.graphics.BlendMode, under Compose's names).
package unnamed;

public enum BlendMode {
    Clear,
    Src,
    Dst,
    SrcOver,
    DstOver,
    SrcIn,
    DstIn,
    SrcOut,
    DstOut,
    SrcAtop,
    DstAtop,
    Xor,
    Plus,
    Modulate,
    Screen,
    Overlay,
    Darken,
    Lighten,
    ColorDodge,
    ColorBurn,
    Hardlight,
    Softlight,
    Difference,
    Exclusion,
    Multiply,
    Hue,
    Saturation,
    Color,
    Luminosity;
}
