package unnamed;

import com.peltelio.core.sync.SyncPhase$Companion;

public enum SyncStage {
    FOLDERS,
    PULL,
    ASSETS,
    PUSH,
    DELETION,
    CLEANUP;

    public static final SyncPhase$Companion Companion = new SyncPhase$Companion();

    public static final LazyMethodRef serializerLazy;

    static {
        DependencyProvider provider = new DependencyProvider((byte) 17);
        // PUBLICATION mode may run the factory more than once under contention but publishes a
        // single value; kind 17 builds the enum serializer.
        serializerLazy = LazyUtil.lazy(LazyThreadSafetyMode.PUBLICATION, provider);
    }
}
