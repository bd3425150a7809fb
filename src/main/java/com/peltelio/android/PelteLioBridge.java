package com.peltelio.android;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.FolderMetaFactory;
import unnamed.PageCommand;
import unnamed.PageState;
import unnamed.PelteLioContainer;
import unnamed.RequestTimings;
import unnamed.StartupSignals;
import unnamed.StartupTracer;

/**
 * The editor page's way into native code: added to the editor WebView as the JavaScript object
 * {@link #JS_NAME}. Its methods run on the WebView's JavaBridge thread. For now it carries the
 * page's start-up: the bootstrap that the client injects into the page, the marker probe, and the
 * first-paint report; later issues add the job methods.
 */
public final class PelteLioBridge {
    /** The name of this object in the page: window.pelteLioNative. */
    public static final String JS_NAME = "pelteLioNative";

    /**
     * Injected right after {@code <head>} of editor/index.html (after the theme script), so it runs
     * before the page's own scripts. It gives the page window.pelteLioHost, whose firstPaint()
     * reports the first paint to this bridge once.
     */
    public static final String BOOTSTRAP_SCRIPT = "<script>(function(){"
        + "var n=window." + JS_NAME + ",painted=false;"
        + "window.pelteLioHost={platform:'android',native:!!n,"
        + "firstPaint:function(){if(painted||!n)return;painted=true;try{n.onFirstPaint();}catch(e){}}};"
        + "})();</script>";

    /**
     * Evaluated on later loads of internal pages: true when the page is a working editor, i.e. it
     * set window.__pelteLioBridgeMarker and got the bootstrap.
     */
    public static final String MARKER_PROBE_SCRIPT = "(function(){try{"
        + "return window.__pelteLioBridgeMarker===true&&!!window.pelteLioHost;"
        + "}catch(e){return false;}})();";

    public final Context context;
    public final WebView webView;
    public final PageState pageState;
    /*
     * MainActivity's three editor callbacks (ActivityCallbacks 6, 7 and 8); each launches its
     * ActivityCoroutine on the activity's main scope, so the job methods may call them from the
     * JavaBridge thread. Null where the WebView was made without them.
     */
    /** The cloud session ended: the editor screen evaluates its gate again. */
    public final Function0<?> onSessionEnded;
    /** The page asks for the native host settings. */
    public final Function0<?> onHostSettingsRequested;
    /** The page asks for the privacy text. */
    public final Function0<?> onPrivacyRequested;

    public PelteLioBridge(Context context, WebView webView, PageState pageState, Function0<?> onSessionEnded,
                          Function0<?> onHostSettingsRequested, Function0<?> onPrivacyRequested) {
        this.context = context;
        this.webView = webView;
        this.pageState = pageState;
        this.onSessionEnded = onSessionEnded;
        this.onHostSettingsRequested = onHostSettingsRequested;
        this.onPrivacyRequested = onPrivacyRequested;
    }

    /**
     * The page painted for the first time. Stamps the first-paint mark of the start-up timings,
     * completes StartupSignals.firstPaint (which releases the splash) and, on the main thread,
     * marks the page ready and sends the command that waited for it.
     */
    @JavascriptInterface
    public void onFirstPaint() {
        RequestTimings timings = StartupTracer.timings;
        Long now = (Long) timings.startClock.now();
        boolean first = StartupSignals.firstPaint.complete(Unit.INSTANCE);
        if (first) {
            if (timings.getOrCreate().fifthMark == null) {
                timings.getOrCreate().fifthMark = now;
            }
            PelteLioContainer.errorSink.log("startup: editor first paint");
        }
        webView.post(this::markReady);
    }

    /** Main thread: the page is ready; a pending command goes out now. */
    void markReady() {
        pageState.editorReady = true;
        PageCommand command = pageState.takePending();
        if (command != null) {
            FolderMetaFactory.runPageCommand(webView, command);
        }
    }
}
