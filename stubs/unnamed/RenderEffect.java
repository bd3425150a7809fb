// Stand-in: RenderEffect stands for androidx.compose.ui.graphics.RenderEffect (no member of it is
// called).
package unnamed;

public abstract class RenderEffect {
}
