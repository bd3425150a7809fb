package unnamed;

import android.webkit.WebView;

/**
 * Holds every argument of one MathUtils.load call, so the load can run later inside the Scope
 * passed to invoke.
 */
public final class WebViewLoader implements Function2 {
    public final boolean enabled;
    public final LoaderOptions options;
    public final FlowSource scope;
    public final Logger listenerCallback;
    public final FlowSource dispatcher;
    public final FlowSource ioDispatcher;
    public final int maxLength;
    public final LoaderSettings settings;
    public final WebView webView;
    public final byte switchId;
    public final String url;

    public WebViewLoader(String str, LoaderSettings loaderSettings, Logger logger, FlowSource flowSource, WebView webView, LoaderOptions loaderOptions, boolean z, FlowSource flowSource2, FlowSource flowSource3, int i, int i2, byte switchId) {
        this.switchId = switchId;
        this.url = str;
        this.settings = loaderSettings;
        this.listenerCallback = logger;
        this.scope = flowSource;
        this.webView = webView;
        this.options = loaderOptions;
        this.enabled = z;
        this.dispatcher = flowSource2;
        this.ioDispatcher = flowSource3;
        this.maxLength = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every switchId runs the same load call with a new Key.create(1). obj must be a Scope and
        // obj2 is not read.
        switch (this.switchId) {
            case 0: {
                Scope scope = (Scope) obj;
                MathUtils.load(this.url, this.settings, this.listenerCallback, this.scope, this.webView, this.options, this.enabled, this.dispatcher, this.ioDispatcher, this.maxLength, scope, Key.create(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Scope scope2 = (Scope) obj;
                MathUtils.load(this.url, this.settings, this.listenerCallback, this.scope, this.webView, this.options, this.enabled, this.dispatcher, this.ioDispatcher, this.maxLength, scope2, Key.create(1));
                return Unit.INSTANCE;
            }
            default: {
                Scope scope3 = (Scope) obj;
                MathUtils.load(this.url, this.settings, this.listenerCallback, this.scope, this.webView, this.options, this.enabled, this.dispatcher, this.ioDispatcher, this.maxLength, scope3, Key.create(1));
                return Unit.INSTANCE;
            }
        }
    }
}
