// Stand-in: ja stands for androidx.compose.ui.graphics.Outline, the project's ShapeOutline (a rectangle, a round
// rectangle or a path) under its renamed name; hk0.t draws it.
package unnamed;

public interface ja {
}
