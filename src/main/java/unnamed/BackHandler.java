package unnamed;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.peltelio.android.MainActivity;

/**
 * R8 group of OnBackPressedCallback bodies. Tag 2: MainActivity's back callback, added disabled. When
 * enabled it walks the editor WebView's history back; with no history left it disables itself and hands
 * the press on to the dispatcher, which finishes the activity.
 */
public final class BackHandler extends OnBackPressedCallback {
    private final byte tag;
    private final MainActivity activity;

    public BackHandler(byte tag, MainActivity activity, boolean enabled) {
        super(enabled);
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (tag != 2) {
            throw new IllegalStateException("BackHandler: no callback " + tag);
        }
        WebView webView = activity.webView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
