/*
 * Holds the suspended state of SyncPerfCollector.recordSync: ids, path, token, timing values,
 * status and lock. On resumption it keeps the result, sets the label's top bit and re-enters
 * recordSync with null and zero arguments, so resumed state must come from these fields.
 */
package unnamed;

public final class CloudSyncContinuation3 extends ContinuationImpl {
    public String deviceId;
    public String key;
    public int label;
    public String name;
    public final SyncPerfCollector owner;
    public String path;
    public Object result;
    public long startTime;
    public String token;
    public long timestamp;
    public SyncLock lock;
    public long duration;
    public int status;

    public CloudSyncContinuation3(SyncPerfCollector syncPerfCollector, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncPerfCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.recordSync(null, null, 0L, 0, null, null, 0L, 0L, null, this);
    }
}
