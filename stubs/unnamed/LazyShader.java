// Adapter: LazyShader stands for kotlin.Lazy (the shader GradientTextSpan builds on first use): it
// delegates to the stdlib's lazy value.
package unnamed;

import kotlin.Lazy;

public final class LazyShader implements Lazy<Object> {
    private final Lazy<Object> lazy;

    public LazyShader(Lazy<Object> lazy) {
        this.lazy = lazy;
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
