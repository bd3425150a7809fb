package unnamed;

import com.peltelio.core.sync.SyncBlockedReason$Companion;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Why a sync run stopped before it started: NONE when it was not blocked. Serialized under the
 * name com.peltelio.core.sync.SyncBlockedReason (see DependencyProvider kind 6).
 */
public enum SyncBlockReason {
    NONE,
    NO_CREDENTIALS,
    OFFLINE,
    E2EE_MARKER;

    public static final SyncBlockedReason$Companion Companion = new SyncBlockedReason$Companion();

    public static final Lazy lazySerializer;

    static {
        DependencyProvider provider = new DependencyProvider((byte) 6);
        // Kind 6 builds the enum serializer; under PUBLICATION every caller sees one published
        // value.
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, provider);
    }
}
