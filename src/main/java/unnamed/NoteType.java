package unnamed;

import com.peltelio.core.model.NoteType$Companion;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Kind of a note (serial name com.peltelio.core.model.NoteType): a plain text note or a checklist.
 * Note falls back to TEXT when noteType is absent.
 */
public enum NoteType {
    TEXT,
    CHECKLIST;

    public static final NoteType$Companion Companion = new NoteType$Companion();

    /** The enum serializer (SerializerFactory 13), built on the first getValue(). */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 13));
}
