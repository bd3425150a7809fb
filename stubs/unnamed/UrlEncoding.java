// Stand-in: UrlEncoding holds ktor's URL byte sets (RFC 3986): UNRESERVED (letters, digits, "-._~") and RESERVED
// (":/?#[]@!$&'()*+,;="), and percentEncode, which gives "%XX" in upper-case hex.
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UrlEncoding {
    public static final Set<Byte> UNRESERVED = bytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~");
    public static final Set<Byte> RESERVED = bytes(":/?#[]@!$&'()*+,;=");

    private UrlEncoding() {
    }

    public static String percentEncode(byte value) {
        return String.format("%%%02X", value & 0xFF);
    }

    private static Set<Byte> bytes(String chars) {
        Set<Byte> set = new HashSet<>();
        for (int i = 0; i < chars.length(); i++) {
            set.add((byte) chars.charAt(i));
        }
        return Collections.unmodifiableSet(set);
    }
}
