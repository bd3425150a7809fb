// Stand-in: Shape stands for androidx.compose.ui.graphics.Shape (no member of it is called);
// Checks.RECTANGLE_SHAPE is RectangleShape.
package unnamed;

public interface Shape {
}
