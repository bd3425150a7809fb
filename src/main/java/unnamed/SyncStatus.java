package unnamed;

import com.peltelio.core.model.SyncStatus$Companion;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Sync state of a note (serial name com.peltelio.core.model.SyncStatus). Note falls back to
 * PENDING when syncStatus is absent.
 */
public enum SyncStatus {
    SYNCED,
    PENDING,
    CONFLICT,
    DELETED_ON_SERVER,
    LOCAL_ONLY;

    public static final SyncStatus$Companion Companion = new SyncStatus$Companion();

    /**
     * The enum serializer, built on the first getValue(). The names and the annotation slots hold
     * one entry per constant, in declaration order.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> EnumsKt.createMarkedEnumSerializer("com.peltelio.core.model.SyncStatus", values(),
                    new String[]{"SYNCED", "PENDING", "CONFLICT", "DELETED_ON_SERVER", "LOCAL_ONLY"},
                    new Annotation[][]{null, null, null, null, null}));
}
