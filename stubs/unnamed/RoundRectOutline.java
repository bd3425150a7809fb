// Stand-in: RoundRectOutline is Compose's Outline.Rounded: an outline given by a round rectangle.
package unnamed;

public final class RoundRectOutline extends ShapeOutline {
    public final RoundRect rect;

    public RoundRectOutline(RoundRect rect) {
        this.rect = rect;
    }
}
