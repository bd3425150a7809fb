package unnamed;

import android.net.Uri;

import java.util.Locale;

/** Sorts the URLs that the editor page opens into UrlKinds. */
public final class UrlClassifier {
    /** The virtual host under which the WebView sees the APK assets. */
    public static final String ASSET_HOST = "appassets.androidplatform.net";
    /** Scheme of the cloud sign-in redirect (CloudSettings.redirectUri "peltelio.cloud://auth/callback"). */
    public static final String APP_SCHEME = "peltelio.cloud";

    private UrlClassifier() {
    }

    public static UrlKind classify(String url) {
        if (url == null) {
            return UrlKind.BLOCKED;
        }
        String trimmed = url.trim();
        if (trimmed.isEmpty()) {
            return UrlKind.BLOCKED;
        }
        Uri uri = Uri.parse(trimmed);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return UrlKind.BLOCKED;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        String host = uri.getHost();
        switch (scheme) {
            case "https":
                if (host != null && host.equalsIgnoreCase(ASSET_HOST)) {
                    return UrlKind.INTERNAL;
                }
                return UrlKind.EXTERNAL;
            case "http":
                // The asset host is served over https only; plain http to it is refused.
                if (host != null && host.equalsIgnoreCase(ASSET_HOST)) {
                    return UrlKind.BLOCKED;
                }
                return UrlKind.EXTERNAL;
            case "mailto":
            case "tel":
                return UrlKind.EXTERNAL;
            case APP_SCHEME:
                return UrlKind.APP_CALLBACK;
            default:
                return UrlKind.BLOCKED;
        }
    }
}
