// Adapter: the name MiscUtils stands for R8-merged helpers: kotlin-stdlib's CollectionsKt.plus, and the app's merge of
// two deletion ledgers (as NoteSyncer merges its pending deletions).
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MiscUtils {
    private MiscUtils() {
    }

    /** CollectionsKt.plus(list, elements): a new list of list's elements followed by elements. */
    public static List append(Collection list, Iterable elements) {
        return CollectionsKt.plus(list, elements);
    }

    /**
     * The ledger with the other ledger's records added whose note id it doesn't hold yet (the records it holds stay as
     * they are); the ledger itself when nothing is added.
     */
    public static com.peltelio.core.model.DeletionLedger merge(com.peltelio.core.model.DeletionLedger ledger,
            com.peltelio.core.model.DeletionLedger other) {
        java.util.Set<String> known = new java.util.HashSet<>();
        for (Object record : ledger.deletedNotes) {
            known.add(((com.peltelio.core.model.DeletionRecord) record).id);
        }
        java.util.List<Object> merged = new java.util.ArrayList<>(ledger.deletedNotes);
        for (Object record : other.deletedNotes) {
            if (known.add(((com.peltelio.core.model.DeletionRecord) record).id)) {
                merged.add(record);
            }
        }
        return merged.size() == ledger.deletedNotes.size() ? ledger : new com.peltelio.core.model.DeletionLedger(ledger.version, merged);
    }

    /** Compose's CornerRadius shrink: each axis of a packed radius (x float high, y float low) less the border, not below 0. */
    public static long shrinkRadius(float border, long radius) {
        float x = Math.max(0f, Float.intBitsToFloat((int) (radius >> 32)) - border);
        float y = Math.max(0f, Float.intBitsToFloat((int) (radius & 0xffffffffL)) - border);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }
}
