package unnamed;

import com.peltelio.core.model.DeletionRecord;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * Lazy child serializer of DeletionLedger. tag 24 builds the serializer of deletedNotes (a list of
 * DeletionRecord).
 */
public final class FunctionAdapter implements Function0 {

    public final byte tag;

    public FunctionAdapter(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 24:
                return new ArrayListSerializer(DeletionRecord.$serializer.INSTANCE);
            default:
                throw new IllegalStateException("FunctionAdapter: unknown tag " + this.tag);
        }
    }
}
