// Stand-in: FontEntry is androidx.core's FontsContractCompat.FontInfo: one font file a provider
// returned (its uri, index in a collection, weight, italic) and the provider's result code for it.
package unnamed;

import android.net.Uri;
import android.provider.FontsContract;

public final class FontEntry {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    /** 0 when the font is usable, else the provider's FontsContract.Columns result code. */
    public final int resultCode;

    public FontEntry(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }

    public FontEntry(FontsContract.FontInfo info) {
        this(info.getUri(), info.getTtcIndex(), info.getWeight(), info.isItalic(), info.getResultCode());
    }
}
