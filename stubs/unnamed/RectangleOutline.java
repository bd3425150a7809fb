// Stand-in: RectangleOutline is Compose's Outline.Rectangle: an outline given by a rectangle.
package unnamed;

public final class RectangleOutline extends ShapeOutline {
    public final Bounds rect;

    public RectangleOutline(Bounds rect) {
        this.rect = rect;
    }
}
