// Stand-in: ws is Compose's DrawTransform: g = translate, c = rotate (degrees, about the origin), b = scale.
package unnamed;

public interface ws {
    void g(float left, float top);

    void c(float degrees);

    void b(float scaleX, float scaleY);
}
