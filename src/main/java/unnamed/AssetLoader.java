package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Serves the APK assets to the editor WebView under https://appassets.androidplatform.net/assets/
 * (the scheme of androidx.webkit's WebViewAssetLoader). AssetInterceptingWebViewClient walks the
 * matchers and opens the asset through the handler's AssetReader (android.content.res.AssetManager).
 */
public final class AssetLoader {
    /** Headers of every asset response: the WebView asks for the asset again on each load. */
    public static final Map<String, String> responseHeaders = Collections.singletonMap("Cache-Control", "no-cache");

    public final ArrayList<AssetPathMatcher> matchers = new ArrayList<>();

    public AssetLoader(Context context) {
        matchers.add(new AssetPathMatcher("/assets/", new AssetPathHandler(new AssetReader(context.getApplicationContext()))));
    }
}
