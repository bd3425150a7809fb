package unnamed;

/**
 * How the editor WebView treats a URL. AssetInterceptingWebViewClient switches on the ordinal, so
 * the order of the constants is fixed.
 */
public enum UrlKind {
    /** The app's own asset host: the WebView loads it. */
    INTERNAL,
    /** A web, mail or phone link: opened outside the app. */
    EXTERNAL,
    /** The app's own scheme (the cloud sign-in callback): kept for the native side. */
    APP_CALLBACK,
    /** Anything else (file:, content:, intent:, javascript:, no URL): not loaded. */
    BLOCKED
}
