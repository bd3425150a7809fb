package unnamed;

/**
 * Suspended-state frame for FileAssetStore.writeAsset: it keeps that call's saved values and, on
 * resume, stores the result and re-enters writeAsset with this frame.
 */
public final class ServiceCallContinuation extends Continuation2 {
    public String dir;
    public byte[] assetIdHashBytes;
    public AsyncLock lock;
    public Object tag;
    public int label;
    public final FileAssetStore owner;

    public ServiceCallContinuation(FileAssetStore fileAssetStore, Continuation2 continuation) {
        super(continuation);
        this.owner = fileAssetStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.tag = obj;
        // Setting the sign bit marks the frame as resuming rather than new.
        this.label |= Integer.MIN_VALUE;
        return this.owner.writeAsset(null, null, this);
    }
}
