// Stand-in: EdgeEffectModifier is Compose's overscroll drawing modifier: the modifier it follows (the pointer
// tracking), the overscroll effect whose edges it draws and their holder; no member is called.
package unnamed;

import androidx.compose.ui.Modifier;

public final class EdgeEffectModifier implements Modifier {
    public final Modifier inner;
    public final FlingPhysics effect;
    public final EdgeEffectHolder edges;

    public EdgeEffectModifier(Modifier inner, FlingPhysics effect, EdgeEffectHolder edges) {
        this.inner = inner;
        this.effect = effect;
        this.edges = edges;
    }
}
