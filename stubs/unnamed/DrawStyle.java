// Stand-in: DrawStyle is Compose's DrawStyle: FillStyle fills, StrokeStyle strokes.
package unnamed;

public abstract class DrawStyle {
}
