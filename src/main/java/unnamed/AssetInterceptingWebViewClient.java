/*
 * Serves editor pages in a WebView. shouldInterceptRequest answers asset-host requests from the
 * app's assets through the AssetLoader matchers, and it rewrites only the editor index.html. The
 * page callbacks record the start and commit times once per timing entry. checkEditorPage first
 * waits for the editor URL to appear, and after that it probes the page with a marker script at
 * most every 2000 ms. onPageFinished opens a queued URL or the start URL, or it runs the
 * library-first script for the demo start. shouldOverrideUrlLoading sends each link to the
 * WebView, the bridge or the pending holder, or it blocks the link, depending on its classified
 * kind.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltelio.android.PelteLioBridge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import kotlin.jvm.internal.Ref;

/**
 * Serves app assets, injects the theme class script and the bridge bootstrap
 * into the editor index.html, and routes URL loads by their kind.
 */
public final class AssetInterceptingWebViewClient extends WebViewClient {

    /**
     * Supplies the list of path matchers that shouldInterceptRequest tries in order.
     */
    public final AssetLoader assetLoader;
    /**
     * The note URL that is opened when the page finishes, except that the value demo runs the
     * show-library-first script instead.
     */
    public final String startUrl;
    /**
     * Built once in the constructor and placed in front of the bridge bootstrap in the rewritten
     * index.html.
     */
    public final String darkThemeScript;
    public final EditorBridge bridge;
    /**
     * Receives URLs of classified kind 2, and each write is made under its lock.
     */
    public final PendingUrlHolder pendingNavigation;
    /**
     * Records navigations, and holds a deferred startup command while the editor is neither ready
     * nor navigated.
     */
    public final PageState pageState;

    /**
     * Stays false until a committed or finished URL reduces to the editor index page, and
     * checkEditorPage does no probing before that.
     */
    public boolean editorLoaded;
    public boolean pageFinished;
    /**
     * checkEditorPage reads this value for the 2000 ms throttle but never writes it here;
     * ProbeCallback receives this client along with the timestamps.
     */
    public long lastProbeTime = -4611686018427387904L;
    /**
     * A URL queued to open at the next page finish; it is cleared before use so that it opens only
     * once.
     */
    public String pendingUrl;
    /** The page's JavaScript interface, set by FolderMetaFactory.createEditorWebView. */
    public PelteLioBridge jsBridge;

    public AssetInterceptingWebViewClient(
        AssetLoader assetLoader,
        String startUrl,
        boolean isDarkTheme,
        EditorBridge bridge,
        PendingUrlHolder pendingNavigation,
        PageState pageState
    ) {
        super();
        this.assetLoader = assetLoader;
        this.startUrl = startUrl;
        this.bridge = bridge;
        this.pendingNavigation = pendingNavigation;
        this.pageState = pageState;
        // Example: with isDarkTheme true, the script adds the class sn-dark to the html element;
        // otherwise it adds sn-light.
        darkThemeScript = StringConcat.concat("<script>document.documentElement.classList.add('", isDarkTheme ? "sn-dark" : "sn-light", "');</script>");
    }

    /**
     * Called on commit and on finish, so one load can pass through twice. Until the editor page is
     * seen, the method only checks for that page and never probes.
     */
    public final void checkEditorPage(WebView view, String url) {
        if (!editorLoaded) {
            // The URL is trimmed, then cut before '#', then before '?', then stripped of trailing
            // slashes. For example, .../editor/index.html/?a#b becomes .../editor/index.html/?a,
            // then .../editor/index.html/, then .../editor/index.html.
            if (UrlClassifier.classify(url) == UrlKind.INTERNAL && Checks.areEqual(
                StringUtils.trimEnd(StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.trim(url).toString(), '#'), '?'), '/'),
                "https://appassets.androidplatform.net/assets/editor/index.html"
            )) {
                // The call that finds the editor page returns without probing, so the first probe
                // can come only from a later callback.
                editorLoaded = true;
                return;
            }
            return;
        }
        long now = System.currentTimeMillis();
        long previousProbe = lastProbeTime;
        ProbeCallback probeCallback = new ProbeCallback(this, now, view);
        // Probes run only for URLs of the INTERNAL kind, and only after 2000 ms have passed. For
        // example, a previous probe at 10000 and now at 11500 give 1500, so no probe runs.
        if (UrlClassifier.classify(url) == UrlKind.INTERNAL && now - previousProbe >= 2000L) {
            Ref.BooleanRef probeFlag = new Ref.BooleanRef();
            ProbeTask probeTask = new ProbeTask(probeFlag, now, previousProbe, probeCallback, (byte) 1);
            // The script result arrives later through ProbeValueCallback, which passes it to
            // ProbeTask along with both timestamps and the callback.
            view.evaluateJavascript(PelteLioBridge.MARKER_PROBE_SCRIPT, new ProbeValueCallback(probeTask));
        }
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);

        RequestTimings timings = TimingsHolder.timings;
        TimingEntry current = timings.getTimings();
        // The commit time is stored only when the current entry has none yet, so the first commit
        // for the entry is the one kept.
        if (((TimingEntry) current).commitVisibleAt == null) {
            ((TimingEntry) current).commitVisibleAt = (Long) timings.startClock.now();
        }
        checkEditorPage(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The editor check runs before pageFinished is set and before any note is opened.
        checkEditorPage(view, url);
        pageFinished = true;

        // Order of precedence: the queued pendingUrl first, then the demo start, then startUrl.
        if (pendingUrl != null) {
            String url2 = pendingUrl;
            // Cleared before opening, so a later finish does not open the same URL again.
            pendingUrl = null;
            FolderMetaFactory.openNote(view, url2);
            pageState.recordNavigation(url2);
        } else if (startUrl.equals("demo")) {
            // The script calls showLibraryFirst only if the editor object and the method both
            // exist, and it swallows any error, so it does no harm before the editor has loaded.
            view.evaluateJavascript(
                "(function(){try{var e=window.pelteLioEditor;e&&e.showLibraryFirst&&e.showLibraryFirst();}catch(err){}})();",
                null
            );
            // The command is stored in pageState only while the editor is neither ready nor
            // navigated, so it never replaces state once either of these holds.
            if (!pageState.editorReady && !pageState.navigated) {
                pageState.pendingValue = new PageCommand(StartupAction.SHOW_LIBRARY_FIRST, null);
            }
        } else {
            FolderMetaFactory.openNote(view, startUrl);
            pageState.recordNavigation(startUrl);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        RequestTimings timings = TimingsHolder.timings;
        TimingEntry current = timings.getTimings();
        // Like the commit time, the start time is kept only for the first start of the current
        // timing entry.
        if (((TimingEntry) current).pageStartedAt == null) {
            ((TimingEntry) current).pageStartedAt = (Long) timings.startClock.now();
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Any throwable, checked or unchecked, leaves this method unchanged through sneakyThrow.
        try {
            Uri url = request.getUrl();
            ArrayList matchers = assetLoader.matchers;
            int size = matchers.size();
            int index = 0;
            WebResourceResponse response;
            while (true) {
                // When no matcher supplies a handler, the method returns null, and the WebView
                // then loads the request itself.
                if (index >= size) {
                    response = null;
                    break;
                }
                AssetPathMatcher matcher = (AssetPathMatcher) matchers.get(index);
                index++;
                // Only https requests to the asset host below /assets/ are handled.
                AssetPathHandler handler;
                if (url.getScheme().equals("http")
                        || !url.getScheme().equals("http") && !url.getScheme().equals("https")
                        || !url.getAuthority().equals("appassets.androidplatform.net")
                        || !url.getPath().startsWith("/assets/")) {
                    handler = null;
                } else {
                    handler = matcher.handler;
                }
                // The URL test does not depend on the matcher, so a rejected URL skips every
                // matcher and ends with a null response.
                if (handler == null) {
                    continue;
                }
                // Example: /assets/editor/index.html becomes editor/index.html. replaceFirst
                // removes only the first /assets/.
                String assetPath = url.getPath().replaceFirst("/assets/", "");
                try {
                    AssetReader reader = (AssetReader) handler.reader;
                    String openPath;
                    // A leading slash that is left over, as from /assets//x, is dropped, but a
                    // path that is only a slash is kept as it is.
                    if (assetPath.length() > 1 && assetPath.charAt(0) == '/') {
                        openPath = assetPath.substring(1);
                    } else {
                        openPath = assetPath;
                    }
                    // Access mode 2 is AssetManager.ACCESS_STREAMING.
                    InputStream stream = reader.context.getAssets().open(openPath, 2);
                    // .svgz assets are gzip-compressed and are unpacked while they are read. The
                    // MIME type still comes from the path, not from the content.
                    InputStream body = openPath.endsWith(".svgz") ? new GZIPInputStream(stream) : stream;
                    String mimeType = AssetReader.mimeTypeOf(assetPath);
                    response = new WebResourceResponse(mimeType, null, 200, "OK", AssetLoader.responseHeaders, body);
                } catch (IOException e) {
                    Log.e("WebViewAssetLoader", "Error opening asset path: " + assetPath, e);
                    // An asset that is missing or unreadable gives a non-null response with no
                    // type, encoding or body, so the WebView does not fetch the URL on its own.
                    response = new WebResourceResponse(null, null, null);
                }
                break;
            }
            if (response == null) {
                return null;
            }
            Uri uri = request.getUrl();
            // Only the editor index.html on the asset host is rewritten, and every other asset is
            // returned as served.
            if (!StringMatching.sameText(uri.getHost(), "appassets.androidplatform.net")
                || !StringMatching.endsWith(uri.getPath() != null ? uri.getPath() : "", "/editor/index.html", false)) {
                return response;
            }
            InputStream data = response.getData();
            // The empty response from a failed open has no data, so it is returned without change
            // even for index.html.
            if (data == null) {
                return response;
            }
            String html;
            Charset charset;
            try {
                // The whole page is read into memory and decoded with the same charset that is
                // later used to encode it again. On a failure, the stream is closed through
                // closeFinally together with the original throwable before that throwable is
                // rethrown.
                html = new String(CommonUtils.readBytes(data), charset = Dispatchers2.UTF_8);
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    Delay.closeFinally(data, throwable);
                }
            }
            // After a successful read, the stream is closed here.
            data.close();

            String bootstrap = PelteLioBridge.BOOTSTRAP_SCRIPT;
            // The head tag is kept, and the theme script comes first, so it is placed before the
            // bootstrap.
            String injection = "<head>\n" + darkThemeScript + bootstrap;
            // Only the first head tag is used. If there is none, the HTML is served unchanged.
            int index2 = StringUtils.indexOf(html, "<head>", 0, false, 2);
            // Example: in <html><head><title>, the tag starts at 6 and is 6 characters long, so
            // characters 6 to 12 are replaced by the injection.
            String injectedHtml = index2 >= 0 ? StringUtils.replaceRange(html, index2, "<head>".length() + index2, injection).toString() : html;
            // The new response carries only the MIME type, the encoding and the edited bytes. It
            // does not take on the status or the loader headers of the asset response.
            return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(injectedHtml.getBytes(charset)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        String urlString = url != null ? url.toString() : null;
        // Branches on the ordinal of the classified kind: 0 lets the WebView load the URL, 1 hands
        // it to the bridge, 2 stores it, and 3 blocks it.
        switch (UrlClassifier.classify(urlString).ordinal()) {
            case 0:
                return false;
            case 1:
                if (urlString != null) {
                    try {
                        bridge.openLink(urlString);
                    } catch (Throwable t) {
                        // failures while opening the link are ignored
                    }
                }
                // The load is cancelled even when the URL is null or openLink throws.
                return true;
            case 2:
                if (urlString != null) {
                    synchronized (pendingNavigation.lock) {
                        // A newer URL replaces an older one. The lock is the same one that readers
                        // of the holder use.
                        pendingNavigation.url = urlString;
                    }
                }
                return true;
            case 3:
                return true;
            default:
                // For an ordinal that is not handled, an unexpected branch is reported, and if
                // that returns, the load proceeds.
                DebugLog.unexpectedBranch();
                return false;
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is. The return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
