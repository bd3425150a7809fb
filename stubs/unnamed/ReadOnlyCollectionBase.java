// Adapter: ReadOnlyCollectionBase stands for kotlin.collections.AbstractCollection (a read-only
// collection: size through getSize(), mutators throw).
package unnamed;

import kotlin.collections.AbstractCollection;

@SuppressWarnings("rawtypes")
public abstract class ReadOnlyCollectionBase extends AbstractCollection {
    protected ReadOnlyCollectionBase() {
    }
}
