// Stand-in: ShapeOutline is Compose's Outline: a path (PathOutline), a round rectangle (RoundRectOutline) or a
// rectangle (RectangleOutline).
package unnamed;

public abstract class ShapeOutline implements ja {
}
