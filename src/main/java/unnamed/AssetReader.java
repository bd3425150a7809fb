/*
 * Keeps a Context for opening packaged assets and names an asset's MIME type from its path alone.
 * It takes the extension of the last path segment and matches it against a fixed table. When that
 * fails it falls back to URLConnection's guess, and finally to text/plain.
 */
package unnamed;

import android.content.Context;

import java.net.URLConnection;
import java.util.Locale;

/** Opens APK assets through context.getAssets() and names their MIME types. */
public final class AssetReader {
    public final Context context;

    public AssetReader(Context context) {
        this.context = context;
    }

    /**
     * The MIME type for an asset path, by its extension. Types that URLConnection does not know
     * (scripts, styles, fonts, wasm) are named here; anything unknown is text/plain.
     */
    public static String mimeTypeOf(String path) {
        // Only the segment after the last slash counts, so a dot in a folder name is ignored:
        // "lib.v2/README" gives the name "README" and no extension.
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        int dot = name.lastIndexOf('.');
        // The extension is the text after the last dot, lowercased with Locale.ROOT so the device
        // locale does not change the case mapping. For example, "pack.tar.GZ" yields "gz", and a
        // name without a dot yields the empty string.
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        switch (extension) {
            case "html":
            case "htm":
                return "text/html";
            case "js":
            case "mjs":
                return "text/javascript";
            case "css":
                return "text/css";
            case "json":
            case "map":
                return "application/json";
            case "svg":
            case "svgz":
                return "image/svg+xml";
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "ico":
                return "image/x-icon";
            case "woff":
                return "font/woff";
            case "woff2":
                return "font/woff2";
            case "ttf":
                return "font/ttf";
            case "otf":
                return "font/otf";
            case "wasm":
                return "application/wasm";
            case "txt":
                return "text/plain";
            default:
                // Reached for an empty or unlisted extension; a null guess becomes text/plain.
                String guessed = URLConnection.guessContentTypeFromName(name);
                return guessed != null ? guessed : "text/plain";
        }
    }
}
