/*
 * A mutable set of layer drawing properties (scale, alpha, translation, rotations, size, offset,
 * shape, clip, render effect, compositing and blend mode), with a changedFlags bitmask recording
 * which ones changed. The setters and reset set a bit only when a value actually differs from the
 * current one. Density queries are forwarded to the density field.
 */
package unnamed;

public final class GraphicsLayerState implements Density {
    public Density density = CollectionUtils.emptyDensity();
    public Modifier modifier;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public boolean clip = false;
    public RenderEffect renderEffect = null;
    public long ambientShadowColor = 9205357640488583168L;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float alpha = 1.0f;
    public float translationX = 0.0f;
    public float translationY = 0.0f;
    public float shadowElevation = 0.0f;
    public long offset = Size.ZERO;
    public float rotationZ = 0.0f;
    public float rotationX = 0.0f;
    public float rotationY = 0.0f;
    public float cameraDistance = 8.0f;
    public long transformOrigin = TransformOrigin.CENTER;
    public long size = Size.ZERO;
    public Shape shape = Checks.RECTANGLE_SHAPE;
    public int compositingStrategy = 0;
    /**
     * Bits: scaleX 1, scaleY 2, alpha 4, translationX 8, translationY 16, rotationZ 32, size 64,
     * offset 128, shadowElevation 256, rotationX 512, rotationY 1024, cameraDistance 2048,
     * transformOrigin 4096, shape 8192, clip 16384, compositingStrategy 32768, renderEffect
     * 262144, compositingFlags 524288, blendMode 1048576.
     */
    public int changedFlags = 0;
    public BlendMode blendMode = BlendMode.SrcOver;
    public int compositingFlags = 3;

    /**
     * Restores the properties to their field defaults, except density and layoutDirection, which
     * are left alone. ambientShadowColor and modifier are reset without setting any flag.
     */
    public final void reset() {
        if (this.scaleX != 1.0f) {
            this.changedFlags |= 1;
            this.scaleX = 1.0f;
        }
        if (this.scaleY != 1.0f) {
            this.changedFlags |= 2;
            this.scaleY = 1.0f;
        }
        setAlpha(1.0f);
        if (this.translationX != 0.0f) {
            this.changedFlags |= 8;
            this.translationX = 0.0f;
        }
        if (this.translationY != 0.0f) {
            this.changedFlags |= 16;
            this.translationY = 0.0f;
        }
        setRotation(0.0f);
        setSize(Size.ZERO);
        setOffset(Size.ZERO);
        if (this.shadowElevation != 0.0f) {
            this.changedFlags |= 256;
            this.shadowElevation = 0.0f;
        }
        if (this.rotationX != 0.0f) {
            this.changedFlags |= 512;
            this.rotationX = 0.0f;
        }
        if (this.rotationY != 0.0f) {
            this.changedFlags |= 1024;
            this.rotationY = 0.0f;
        }
        if (this.cameraDistance != 8.0f) {
            this.changedFlags |= 2048;
            this.cameraDistance = 8.0f;
        }
        if (this.transformOrigin != TransformOrigin.CENTER) {
            this.changedFlags |= 4096;
            this.transformOrigin = TransformOrigin.CENTER;
        }
        setShape(Checks.RECTANGLE_SHAPE);
        if (this.clip) {
            this.changedFlags |= 16384;
            this.clip = false;
        }
        if (!Checks.areEqual(this.renderEffect, null)) {
            this.changedFlags |= 262144;
            this.renderEffect = null;
        }
        if (this.compositingFlags != 3) {
            this.changedFlags |= 524288;
            this.compositingFlags = 3;
        }
        if (this.compositingStrategy != 0) {
            this.changedFlags |= 32768;
            this.compositingStrategy = 0;
        }
        if (!Checks.areEqual(this.blendMode, BlendMode.SrcOver)) {
            this.changedFlags |= 1048576;
            this.blendMode = BlendMode.SrcOver;
        }
        this.ambientShadowColor = 9205357640488583168L;
        this.modifier = null;
        // Clearing the mask last discards the bits set above, so changedFlags is always 0 after
        // reset, whatever was changed.
        this.changedFlags = 0;
    }

    @Override // unnamed.Density
    public final float getDensity() {
        return this.density.getDensity();
    }

    public final void setAlpha(float f) {
        // Equal values return early, so repeated sets leave the mask unchanged. With float ==, NaN
        // never equals itself, so setting NaN always sets bit 4.
        if (this.alpha == f) {
            return;
        }
        this.changedFlags |= 4;
        this.alpha = f;
    }

    public final void setOffset(long j) {
        long current = this.offset;
        int defaultValue = PackedColor.DEFAULT;
        // Offset and size are packed longs compared through PackedLong.areEqual, not with ==.
        if (!PackedLong.areEqual(current, j)) {
            this.changedFlags |= 128;
            this.offset = j;
        }
    }

    public final void setRotation(float f) {
        if (this.rotationZ == f) {
            return;
        }
        this.changedFlags |= 32;
        this.rotationZ = f;
    }

    public final void setShape(Shape shape) {
        if (Checks.areEqual(this.shape, shape)) {
            return;
        }
        this.changedFlags |= 8192;
        this.shape = shape;
    }

    public final void setSize(long j) {
        long current = this.size;
        int defaultValue = PackedColor.DEFAULT;
        if (!PackedLong.areEqual(current, j)) {
            this.changedFlags |= 64;
            this.size = j;
        }
    }

    @Override // unnamed.Density
    public final float getFontScale() {
        return this.density.getFontScale();
    }
}
