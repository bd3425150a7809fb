package unnamed;

import com.peltelio.core.model.NoteType$Companion;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Kind of a note (serial name com.peltelio.core.model.NoteType): a plain text note or a checklist.
 * Note falls back to TEXT when noteType is absent.
 */
public enum NoteType {
    TEXT,
    CHECKLIST;

    public static final NoteType$Companion Companion = new NoteType$Companion();

    /**
     * The enum serializer, built on the first getValue(). The element names pair with values() by
     * position, and each null entry means that constant has no annotations.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> EnumsKt.createMarkedEnumSerializer("com.peltelio.core.model.NoteType", values(),
                    new String[]{"TEXT", "CHECKLIST"}, new Annotation[][]{null, null}));
}
