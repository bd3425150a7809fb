package unnamed;

/**
 * The last app-scheme URL (the cloud sign-in callback) that the editor WebView was asked to open.
 * The WebView does not load it; the native side takes it from here. url is read and written only
 * under lock.
 */
public final class PendingUrlHolder {
    public final Object lock = new Object();
    public String url;

    /** Returns the held URL and clears it, or null when none is held. */
    public String take() {
        synchronized (lock) {
            String held = url;
            url = null;
            return held;
        }
    }
}
