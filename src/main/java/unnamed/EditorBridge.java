package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** What the editor WebView hands to the rest of the phone: links that leave the app. */
public final class EditorBridge {
    public final Context context;

    public EditorBridge(Context context) {
        this.context = context;
    }

    /**
     * Opens url in the app the system picks for it (browser, mail, dialer). Throws
     * ActivityNotFoundException when no app takes it; the caller ignores that.
     */
    public void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
