package unnamed;

/**
 * What the native side knows about the editor page in one WebView: whether the page has reported
 * itself ready, whether native code already sent it to another target, and the one command that
 * waits for the page to become ready. Touched on the main thread only.
 */
public final class PageState {
    /** Set once the page reports its first paint, or when the wait for it is given up. */
    public boolean editorReady;
    /** Set once native code sent the page to a note or URL (recordNavigation). */
    public boolean navigated;
    /** The command held until the page is ready; null when none waits. */
    public PageCommand pendingValue;
    /** The last navigation target, for the log. */
    public String lastNavigation;

    /**
     * A navigation replaces whatever the start page was still waiting to show, so the pending
     * command is dropped.
     */
    public void recordNavigation(String url) {
        navigated = true;
        lastNavigation = url;
        pendingValue = null;
    }

    /** Takes the pending command, leaving none behind. */
    public PageCommand takePending() {
        PageCommand command = pendingValue;
        pendingValue = null;
        return command;
    }
}
