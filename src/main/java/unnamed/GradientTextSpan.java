/*
 * Text span that paints characters with a shader and an alpha. The shader comes from a lazy holder
 * built with a ShaderInitializer bound to this span. Each draw-state update applies the alpha to
 * the paint first, then sets the shader. The size is kept in a state holder that starts unset.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance {

    public final StateHolder size;

    public final BrushSource font;

    public final LazyShader shader;
    public final float alpha;

    public GradientTextSpan(BrushSource font, float alpha) {
        this.font = font;
        this.alpha = alpha;
        // Both packed 32-bit halves are NaN, i.e. no size yet.
        size = WorkOutcomes.mutableStateOf(new PackedSize(9205357640488583168L));
        shader = Lazies.lazy(new ShaderInitializer(this, (byte) 11));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        EnvelopeResult.applyAlpha(textPaint, alpha);
        textPaint.setShader((Shader) shader.getValue());
    }
}
