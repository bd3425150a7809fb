package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peltelio.android.PelteLioBridge;
import com.peltelio.core.model.FolderMeta;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * The editor WebView: how it is made, and the scripts that native code runs on its page.
 * (FolderMetaFactory is an R8 merge of several static facades; these are the editor's members.)
 */
public final class FolderMetaFactory {
    /** The editor page, served from the APK assets by AssetInterceptingWebViewClient. */
    public static final String EDITOR_URL = "https://appassets.androidplatform.net/assets/editor/index.html";

    /** Runs pelteLioEditor.showLibraryFirst() if the page has it; errors stay in the page. */
    public static final String SHOW_LIBRARY_FIRST_SCRIPT =
        "(function(){try{var e=window.pelteLioEditor;e&&e.showLibraryFirst&&e.showLibraryFirst();}catch(err){}})();";

    private FolderMetaFactory() {
    }

    /**
     * Makes the editor WebView for noteId ("demo" shows the library first) and starts loading the
     * editor page. The client serves the assets and injects the theme and the bridge bootstrap;
     * the page's file inputs go through fileChooserHost; PelteLioBridge is the page's
     * window.pelteLioNative and keeps the three editor callbacks: the session ended, the page asks
     * for the host settings, the page asks for the privacy text (null where the WebView is made
     * without them).
     *
     * @param mask the default-argument mask of the original call: bit 8 means the theme was left
     *             to its default, the activity's night mode; without it the page is light.
     */
    public static WebView createEditorWebView(Context activity, String noteId, FileChooserHost fileChooserHost,
                                              Function0<?> onSessionEnded, Function0<?> onHostSettingsRequested,
                                              Function0<?> onPrivacyRequested, int mask) {
        boolean darkTheme = (mask & 8) != 0
            && (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Everything the page needs comes through the asset host; no file:// or content:// access.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);

        PageState pageState = new PageState();
        AssetInterceptingWebViewClient client = new AssetInterceptingWebViewClient(
            new AssetLoader(activity), noteId, darkTheme, new EditorBridge(activity), new PendingUrlHolder(), pageState);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new EditorChromeClient(fileChooserHost));
        PelteLioBridge bridge = new PelteLioBridge(activity, webView, pageState, onSessionEnded, onHostSettingsRequested, onPrivacyRequested);
        client.jsBridge = bridge;
        webView.addJavascriptInterface(bridge, PelteLioBridge.JS_NAME);
        webView.loadUrl(EDITOR_URL);
        return webView;
    }

    /** The folder meta with a new colour and time, live again if it was deleted; the name stays. */
    public static FolderMeta update(FolderMeta meta, String color, long updatedAt) {
        return FolderMeta.copy(meta, null, color, updatedAt, 1);
    }

    /** Runs script on the page; the result is not needed. Main thread only. */
    public static void evaluateScript(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }

    /** Opens the note noteId in the editor page: pelteLioEditor.loadNote(noteId). */
    public static void openNote(WebView webView, String noteId) {
        evaluateScript(webView, "(function(){try{var e=window.pelteLioEditor;e&&e.loadNote&&e.loadNote("
            + JSONObject.quote(noteId) + ");}catch(err){}})();");
    }

    /** Sends a command that waited for the page. */
    public static void runPageCommand(WebView webView, PageCommand command) {
        switch (command.type) {
            case SHOW_LIBRARY_FIRST:
                evaluateScript(webView, SHOW_LIBRARY_FIRST_SCRIPT);
                break;
            case LOAD_NOTE:
                openNote(webView, command.noteId);
                break;
            default:
                DebugLog.unexpectedBranch();
        }
    }
}
