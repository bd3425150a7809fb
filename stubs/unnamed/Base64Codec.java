// Adapter: Base64Codec stands for kotlin.io.encoding.Base64; instance wraps Base64.Default, and
// encode and decode are its calls over the whole array or string.
package unnamed;

import kotlin.io.encoding.Base64;

public final class Base64Codec {
    public static final Base64Codec instance = new Base64Codec(Base64.Default);

    private final Base64 codec;

    private Base64Codec(Base64 codec) {
        this.codec = codec;
    }

    public static String encode(Base64Codec base64, byte[] bytes) {
        return base64.codec.encode(bytes, 0, bytes.length);
    }

    public static byte[] decode(Base64Codec base64, CharSequence text) {
        return base64.codec.decode(text, 0, text.length());
    }

    /**
     * Base64.UrlSafe with optional padding, the alphabet of JWT segments and JWK numbers, as the
     * id_token check calls it: Base64Codec.decode(text).
     */
    public static byte[] decode(CharSequence text) {
        return Base64.Default.getUrlSafe().withPadding(Base64.PaddingOption.ABSENT_OPTIONAL).decode(text, 0, text.length());
    }
}
