// Adapter: LazyShader stands for kotlin.Lazy (the shader GradientTextSpan builds on first use): it is
// jz2, the stdlib's lazy value, under GradientTextSpan's name.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyShader extends jz2 {
    public LazyShader(Function0<?> initializer) {
        super(initializer);
    }
}
