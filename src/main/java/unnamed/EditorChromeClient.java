package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The editor WebView's chrome client: the page's file inputs open the system file chooser through
 * the activity's FileChooserHost, and the chosen URIs (or none) go back to the page.
 */
public final class EditorChromeClient extends WebChromeClient {
    public final FileChooserHost fileChooserHost;

    public EditorChromeClient(FileChooserHost fileChooserHost) {
        this.fileChooserHost = fileChooserHost;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        Intent intent;
        try {
            intent = params.createIntent();
        } catch (RuntimeException e) {
            // The WebView must always get an answer, or the page's input stays blocked.
            filePathCallback.onReceiveValue(null);
            return true;
        }
        if (params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // The host answers once, with the chosen URIs or null (TaggedCallback tag 0).
        fileChooserHost.openFileChooser(intent, new TaggedCallback(filePathCallback, (byte) 0));
        return true;
    }
}
