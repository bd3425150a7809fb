// Stand-in: FontProviderHelper is androidx.core's FontProvider, here through the platform's
// FontsContract: asks each request's font provider for its fonts.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontsContract;
import java.util.ArrayList;
import java.util.List;

public final class FontProviderHelper {
    private FontProviderHelper() {
    }

    /**
     * getFontFamilyResult: one FontEntry[] per request, in order; failed as soon as a provider's
     * status is not OK (wrong certificates, unexpected data). A provider that isn't installed throws.
     */
    @SuppressWarnings({"rawtypes", "deprecation"})
    public static Outcome<List<FontEntry[]>> fetchFonts(Context context, List requests) throws PackageManager.NameNotFoundException {
        ArrayList<FontEntry[]> fonts = new ArrayList<>();
        for (Object request : requests) {
            FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, ((FontQuery) request).toPlatform());
            if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
                return new Outcome<>(fonts, true);
            }
            FontsContract.FontInfo[] infos = result.getFonts();
            FontEntry[] entries = new FontEntry[infos.length];
            for (int i = 0; i < infos.length; i++) {
                entries[i] = new FontEntry(infos[i]);
            }
            fonts.add(entries);
        }
        return new Outcome<>(fonts, false);
    }
}
