// Stand-in: androidx.activity.OnBackPressedDispatcher (AndroidX activity is not served here). Its
// addCallback(owner, callback) is called as a(callback, owner) in the renamed code.
package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches back presses to the most recently added enabled callback; with none, runs the fallback
 * (the activity's own back handling, which finishes it). From API 33 it also keeps one
 * OnBackInvokedCallback registered with the window while an enabled callback exists, as AndroidX does.
 */
public final class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();
    private final List<Object> owners = new ArrayList<>();
    private final Object invokedCallback;
    private OnBackInvokedDispatcher invokedDispatcher;
    private boolean invokedRegistered;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
        this.invokedCallback = Build.VERSION.SDK_INT >= 33 ? (OnBackInvokedCallback) this::onBackPressed : null;
    }

    /** From API 33: the window's dispatcher that the system back hook goes through. */
    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher invoker) {
        this.invokedDispatcher = invoker;
        updateEnabledCallbacks();
    }

    /**
     * addCallback(owner, callback): the callback takes part while the owner is started (an owner that
     * is a {@link Lifecycle} says so) and is removed when the owner is destroyed.
     */
    public void a(OnBackPressedCallback callback, Object owner) {
        if (owner instanceof Lifecycle && ((Lifecycle) owner).isDestroyedForBack()) {
            return;
        }
        callback.dispatcher = this;
        callbacks.add(callback);
        owners.add(owner);
        updateEnabledCallbacks();
    }

    public boolean hasEnabledCallbacks() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (isActive(i)) {
                return true;
            }
        }
        return false;
    }

    /** Hands back to the newest enabled callback, or else to the fallback. */
    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (isActive(i)) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        if (fallback != null) {
            fallback.run();
        }
    }

    /** Called by an owner at its destruction: its callbacks leave the dispatcher. */
    public void removeOwner(Object owner) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (owners.get(i) == owner) {
                callbacks.get(i).dispatcher = null;
                callbacks.remove(i);
                owners.remove(i);
            }
        }
        updateEnabledCallbacks();
    }

    void remove(OnBackPressedCallback callback) {
        int index = callbacks.indexOf(callback);
        if (index >= 0) {
            callbacks.remove(index);
            owners.remove(index);
            callback.dispatcher = null;
        }
        updateEnabledCallbacks();
    }

    /** Registers or unregisters the window's back hook to match whether an enabled callback exists. */
    public void updateEnabledCallbacks() {
        if (Build.VERSION.SDK_INT < 33 || invokedDispatcher == null) {
            return;
        }
        boolean wanted = hasEnabledCallbacks();
        if (wanted && !invokedRegistered) {
            invokedDispatcher.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, (OnBackInvokedCallback) invokedCallback);
            invokedRegistered = true;
        } else if (!wanted && invokedRegistered) {
            invokedDispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) invokedCallback);
            invokedRegistered = false;
        }
    }

    private boolean isActive(int index) {
        Object owner = owners.get(index);
        boolean started = !(owner instanceof Lifecycle) || ((Lifecycle) owner).isStartedForBack();
        return started && callbacks.get(index).isEnabled();
    }

    /** What the dispatcher asks of an owner: the part of a LifecycleOwner it needs. */
    public interface Lifecycle {
        boolean isStartedForBack();

        boolean isDestroyedForBack();
    }
}
