// Stand-in: ValueChecks.isEmpty tells whether a header's value must be left out of an error
// message (CoreUtils.checkHeaderValue prints the value only when it is false): true for the
// headers that carry credentials, as OkHttp's isSensitiveHeader.
package unnamed;

public final class ValueChecks {
    private ValueChecks() {
    }

    public static boolean isEmpty(CharSequence name) {
        String header = name.toString();
        return header.equalsIgnoreCase("Authorization") || header.equalsIgnoreCase("Cookie")
                || header.equalsIgnoreCase("Proxy-Authorization") || header.equalsIgnoreCase("Set-Cookie");
    }
}
