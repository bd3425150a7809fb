/*
 * A FlowManagerBase that allows a single subscription. subscribe accepts the first subscription,
 * or the same one again, and returns the shared snapshotFlow; any other subscription is reported
 * as an illegal state. Construction registers a SnapshotSource with GlobalSnapshots and wraps it
 * in a cache. publish, under the base lock, moves nextValue into latestValue and swaps the pending
 * and previous states. unsubscribe clears the pending fields and then publishes, and release
 * disposes of the cache and clears every field.
 */
package unnamed;

public final class SingleSubscriptionFlowManager extends FlowManagerBase {

    public Object latestValue;
    public Object nextValue;
    public Subscription subscription;
    public final SnapshotFlow snapshotFlow;
    public SnapshotState pendingState;
    public final SnapshotCache cache;
    public SnapshotState previousState;

    public SingleSubscriptionFlowManager() {
        super((byte) 1);
        this.snapshotFlow = new SnapshotFlow(this, (byte) 3);
        SnapshotSource snapshotSource = new SnapshotSource(this, (byte) 20);
        GlobalSnapshots.register(GlobalSnapshots.root);
        synchronized (GlobalSnapshots.lock) {
            // Under the global lock, the list is replaced by a new list that includes the extra
            // source, so a registration made at the same time is not lost.
            GlobalSnapshots.snapshots = CollectionsKt.plus(GlobalSnapshots.snapshots, snapshotSource);
        }
        this.cache = new SnapshotCache(snapshotSource);
    }

    @Override
    public final void discardPending(Subscription sub) {
        this.nextValue = null;
        this.pendingState = null;
    }

    @Override
    public final void publish() {
        synchronized (this.lock) {
            this.latestValue = this.nextValue;
            // With no pending state, previousState is cleared. Otherwise previousState takes the
            // pending state, and the old previous state, or a new empty SnapshotState if there was
            // none, becomes the pending one. This way two state objects alternate.
            if (this.pendingState == null) {
                this.previousState = null;
            } else {
                SnapshotState previous = this.previousState;
                if (previous == null) {
                    int initialId = SnapshotIds.initialId;
                    previous = new SnapshotState();
                    this.previousState = previous;
                }
                this.previousState = this.pendingState;
                this.pendingState = previous;
            }
        }
    }

    @Override
    public final void release() {
        this.cache.dispose();
        this.nextValue = null;
        this.pendingState = null;
        synchronized (this.lock) {
            this.subscription = null;
            this.latestValue = null;
            this.previousState = null;
        }
    }

    @Override
    public final Logger subscribe(Subscription requested) {
        // Because of equals, the same subscription can subscribe again without error.
        if (this.subscription != null && !this.subscription.equals(requested)) {
            Preconditions.illegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
        }
        this.subscription = requested;
        return this.snapshotFlow;
    }

    @Override
    public final void unsubscribe(Channel ch) {
        this.subscription = null;
        this.nextValue = null;
        this.pendingState = null;
        this.publish();
    }
}
