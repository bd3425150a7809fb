// Adapter: the name EnvelopeResult stands for kotlinx.serialization.builtins.BuiltinSerializersKt.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class EnvelopeResult {
    private EnvelopeResult() {
    }

    public static KSerializer nullable(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    /**
     * Compose's AndroidTextPaint.setAlpha(alpha) (R8 put it here): a NaN alpha leaves the paint
     * alone; otherwise alpha, kept within 0..1, becomes the paint's 0..255 alpha.
     */
    public static void applyAlpha(android.text.TextPaint paint, float alpha) {
        if (Float.isNaN(alpha)) {
            return;
        }
        float clamped = Math.max(0f, Math.min(1f, alpha));
        paint.setAlpha(Math.round(clamped * 255f));
    }
}
