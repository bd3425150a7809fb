// Stand-in: PathOutline is Compose's Outline.Generic: an outline given by a path.
package unnamed;

public final class PathOutline extends ShapeOutline {
    public final ShapePath path;

    public PathOutline(ShapePath path) {
        this.path = path;
    }
}
