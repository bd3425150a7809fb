// Stand-in: ShaderInitializer is the R8 lambda group of () -> value initializers; kind 11 (the one
// the code builds) is ShaderBrushSpan's shader: none while the span's size is unspecified or empty,
// else the brush's shader for that size.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ShaderInitializer implements Function0<Object> {
    public final Object owner;
    public final byte kind;

    public ShaderInitializer(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 11: {
                GradientTextSpan span = (GradientTextSpan) owner;
                PackedSize size = (PackedSize) span.size.getValue();
                if (size.isUnspecified() || size.isEmpty()) {
                    return null;
                }
                return span.font.createShader(size);
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
