// Stand-in: DrawTransform is Compose's DrawContext of a CanvasDrawScope: the canvas and size of its params, and
// transformer, a TaggedHolder over that context (translate, rotate, scale on the platform canvas).
package unnamed;

import android.graphics.Canvas;

public final class DrawTransform {
    private final DrawParams params;
    public final Object transformer;

    public DrawTransform(DrawParams params) {
        this.params = params;
        // TaggedHolder's draw-transform methods read a yv; the kind is not read by them.
        this.transformer = new TaggedHolder(new Context(), (byte) 0);
    }

    public long size() {
        return params.size;
    }

    public void setSize(long size) {
        params.size = size;
    }

    public DrawCanvas canvas() {
        return params.canvas;
    }

    private Canvas platform() {
        return ((BitmapCanvas) params.canvas).canvas;
    }

    /** The DrawContext that the transformer reads: size, and the transform applied to the platform canvas. */
    private final class Context implements yv, ws {
        @Override
        public ws s() {
            return this;
        }

        @Override
        public long A() {
            return params.size;
        }

        @Override
        public void P(long size) {
            params.size = size;
        }

        @Override
        public void g(float left, float top) {
            platform().translate(left, top);
        }

        @Override
        public void c(float degrees) {
            platform().rotate(degrees);
        }

        @Override
        public void b(float scaleX, float scaleY) {
            platform().scale(scaleX, scaleY);
        }
    }
}
