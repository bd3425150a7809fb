/*
 * Ties a Handle to lifecycle callbacks: onStart fetches it from the owner under Delay.KEY, and
 * onStop closes and clears it.
 */
package unnamed;

public final class CloseableHolder implements LifecycleObserver {
    public Handle handle;
    public final Logger owner;

    public CloseableHolder(Logger logger) {
        this.owner = logger;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStart() {
        this.handle = (Handle) this.owner.get(Delay.KEY);
    }

    @Override
    public final void onStop() {
        Handle handle = this.handle;
        if (handle != null) {
            handle.close();
        }
        // Cleared so that a repeated onStop closes nothing twice.
        this.handle = null;
    }
}
