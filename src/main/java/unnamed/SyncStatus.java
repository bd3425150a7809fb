package unnamed;

import com.peltelio.core.model.SyncStatus$Companion;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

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

    /** The enum serializer (DependencyProvider 19), built on the first getValue(). */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider((byte) 19));
}
