package unnamed;

/** What the start-up does once privacy consent is known: all three with consent, none without. */
public final class ConsentFlags {
    /** Start the background work (ConsentInit). */
    public final boolean runConsentInit;
    /** Evaluate the editor gate (cloud sign-in or device activation). */
    public final boolean evaluateGate;
    /** Preload the editor WebView. */
    public final boolean preloadEditor;

    public ConsentFlags(boolean runConsentInit, boolean evaluateGate, boolean preloadEditor) {
        this.runConsentInit = runConsentInit;
        this.evaluateGate = evaluateGate;
        this.preloadEditor = preloadEditor;
    }

    @Override
    public String toString() {
        return "ConsentFlags(runConsentInit=" + runConsentInit + ", evaluateGate=" + evaluateGate
                + ", preloadEditor=" + preloadEditor + ")";
    }
}
