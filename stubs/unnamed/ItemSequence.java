// Adapter: ItemSequence stands for kotlin.sequences.Sequence (a lazily iterated sequence).
package unnamed;

import kotlin.sequences.Sequence;

@SuppressWarnings("rawtypes")
public interface ItemSequence extends Sequence {
}
