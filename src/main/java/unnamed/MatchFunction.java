package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/**
 * Lambda group of the WebDAV reply parser (DavParserKt). Tag 12 takes the text of an href match,
 * trimmed; tag 13 keeps a non-empty text; tag 14 turns a numeric character reference ("&#65;" or
 * "&#x41;") into its character, and leaves a reference that is not a valid code point as it is.
 */
public final class MatchFunction implements Function1 {
    public final byte tag;

    public MatchFunction(byte tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Object value) {
        switch (tag) {
            case 12:
                return StringsKt.trim(((MatchResult) value).getGroupValues().get(1)).toString();
            case 13:
                return ((String) value).length() > 0;
            case 14: {
                MatchResult match = (MatchResult) value;
                String reference = match.getGroupValues().get(1);
                // A leading 'x' marks hex digits; without it the digits are decimal, so "&#1a;" is
                // kept as written.
                Integer code = reference.startsWith("x")
                        ? StringsKt.toIntOrNull(reference.substring(1), 16)
                        : StringsKt.toIntOrNull(reference, 10);
                if (code == null || !Character.isValidCodePoint(code)) {
                    return match.getValue();
                }
                return new String(Character.toChars(code));
            }
            default:
                throw new IllegalStateException("MatchFunction: unknown tag " + tag);
        }
    }
}
