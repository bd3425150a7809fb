// Stand-in: androidx.activity.OnBackPressedCallback (AndroidX activity is not served here).
package androidx.activity;

/**
 * A back handler registered with an {@link OnBackPressedDispatcher}. Only an enabled callback handles
 * back; enabling or disabling it tells the dispatcher, which keeps the system back hook in step.
 */
public abstract class OnBackPressedCallback {
    private boolean enabled;
    OnBackPressedDispatcher dispatcher;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (dispatcher != null) {
            dispatcher.updateEnabledCallbacks();
        }
    }

    /** Unregisters this callback from its dispatcher. */
    public final void remove() {
        if (dispatcher != null) {
            dispatcher.remove(this);
        }
    }

    public abstract void handleOnBackPressed();
}
