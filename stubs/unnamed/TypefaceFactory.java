// Stand-in: TypefaceFactory is androidx.core's TypefaceCompatApi29Impl: builds a Typeface from the
// provider's font files, the first family first and the others as fallbacks.
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;
import java.io.IOException;
import java.util.List;

public class TypefaceFactory {
    /** createFromFontInfoWithFallback: null when no family has a usable font. */
    @SuppressWarnings("rawtypes")
    public Typeface createWithFallback(Context context, List fonts, int style) {
        ContentResolver resolver = context.getContentResolver();
        Typeface.CustomFallbackBuilder builder = null;
        for (Object entries : fonts) {
            FontFamily family = buildFamily(resolver, (FontEntry[]) entries);
            if (family == null) {
                continue;
            }
            if (builder == null) {
                builder = new Typeface.CustomFallbackBuilder(family);
            } else {
                builder.addCustomFallback(family);
            }
        }
        if (builder == null) {
            return null;
        }
        boolean bold = (style & Typeface.BOLD) != 0;
        boolean italic = (style & Typeface.ITALIC) != 0;
        builder.setStyle(new FontStyle(bold ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT));
        return builder.build();
    }

    /** A family of the entries whose result code is 0 and whose file opens; null if none does. */
    static FontFamily buildFamily(ContentResolver resolver, FontEntry[] entries) {
        FontFamily.Builder family = null;
        for (FontEntry entry : entries) {
            if (entry.resultCode != 0) {
                continue;
            }
            try (ParcelFileDescriptor fd = resolver.openFileDescriptor(entry.uri, "r", null)) {
                if (fd == null) {
                    continue;
                }
                Font font = new Font.Builder(fd)
                        .setWeight(entry.weight)
                        .setSlant(entry.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                        .setTtcIndex(entry.ttcIndex)
                        .build();
                if (family == null) {
                    family = new FontFamily.Builder(font);
                } else {
                    family.addFont(font);
                }
            } catch (IOException | IllegalArgumentException e) {
                // A font that can't be read or is a duplicate style is left out, as androidx does.
            }
        }
        return family == null ? null : family.build();
    }
}
