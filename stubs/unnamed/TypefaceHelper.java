// Stand-in: TypefaceHelper is androidx.core's TypefaceCompat: its implementation for this API level
// (impl) and createFromFontInfo.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import java.util.Collections;

public final class TypefaceHelper {
    public static final TypefaceFactory impl = new TypefaceFactory();

    private TypefaceHelper() {
    }

    /** createFromFontInfo: one family of the entries, with no fallback. */
    public static Typeface createFromEntries(Context context, FontEntry[] entries, int style) {
        return impl.createWithFallback(context, Collections.singletonList(entries), style);
    }
}
