// Adapter: SequenceBuilder stands for kotlin.sequences.SequencesKt (iterator { ... }: an iterator
// that runs a suspending block yielding its values).
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SequenceBuilder {
    private SequenceBuilder() {
    }

    public static Iterator build(Function2 block) {
        return SequencesKt.iterator(block);
    }
}
