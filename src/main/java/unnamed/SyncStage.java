/*
 * Lists six sync stages, FOLDERS through CLEANUP, in declaration order. Their serializer is built
 * lazily from DependencyProvider kind 17 and cached in cachedSerializer.
 */
package unnamed;

import com.peltelio.core.sync.SyncPhase$Companion;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum SyncStage {
    FOLDERS,
    PULL,
    ASSETS,
    PUSH,
    DELETION,
    CLEANUP;

    public static final SyncPhase$Companion Companion = new SyncPhase$Companion();

    public static final Lazy cachedSerializer;

    static {
        DependencyProvider provider = new DependencyProvider((byte) 17);
        // In PUBLICATION mode, concurrent first reads may each run the provider, but all of them
        // see the single value published first.
        cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, provider);
    }
}
