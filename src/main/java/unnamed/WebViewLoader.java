/*
 * A two-argument function that repeats one call to ir1.e with the stored url, settings, callbacks,
 * WebView, options, flag and limit, adding the l30 value it receives as its first argument. All
 * three switchId branches make the same call and return Unit.
 */
package unnamed;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Deferred;

public final class WebViewLoader implements Function2 {
    public final boolean enabled;
    public final Deferred options;
    public final Function0 scope;
    public final Function1 listenerCallback;
    public final Function0 dispatcher;
    public final Function0 ioDispatcher;
    public final int maxLength;
    public final FileChooserHost settings;
    public final WebView webView;
    public final byte switchId;
    public final String url;
    /** The $changed flags of the call that this lambda repeats. */
    public final int changed;

    /**
     * switchId chooses the invoke branch. The other arguments are stored unchanged for the
     * repeated call.
     */
    public WebViewLoader(String str, FileChooserHost loaderSettings, Function1 logger, Function0 flowSource, WebView webView, Deferred loaderOptions, boolean z, Function0 flowSource2, Function0 flowSource3, int i, int i2, byte switchId) {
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
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0: {
                l30 scope = (l30) obj;
                // Bit 1 is ORed into the stored changed flags before they go through
                // ir1.updateChangedFlags, and the result is passed as the last argument.
                ir1.e(this.url, this.settings, this.listenerCallback, this.scope, this.webView, this.options, this.enabled, this.dispatcher, this.ioDispatcher, this.maxLength, scope, ir1.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                l30 scope2 = (l30) obj;
                ir1.e(this.url, this.settings, this.listenerCallback, this.scope, this.webView, this.options, this.enabled, this.dispatcher, this.ioDispatcher, this.maxLength, scope2, ir1.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                l30 scope3 = (l30) obj;
                ir1.e(this.url, this.settings, this.listenerCallback, this.scope, this.webView, this.options, this.enabled, this.dispatcher, this.ioDispatcher, this.maxLength, scope3, ir1.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
