// Stand-in: CombinedEntry is Compose's CombinedModifier: an entry made of an outer and an inner entry.
package unnamed;

public class CombinedEntry extends ModifierEntry {
    public final ModifierEntry outer;
    public final ModifierEntry inner;

    public CombinedEntry(ModifierEntry outer, ModifierEntry inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
