// Stand-in: po stands for androidx.compose.ui.graphics.Brush: PaintSource (SolidColor) and BrushSource (ShaderBrush)
// are its kinds; hk0 paints with them.
package unnamed;

public interface po {
}
