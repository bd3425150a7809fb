/*
 * A wrapper that compares and hashes by its key string alone. The key must not be null, because
 * equals and hashCode call methods on it.
 */
package unnamed;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            z = true;
        } else {
            z = obj instanceof OpaqueKey && this.key.equals(((OpaqueKey) obj).key);
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        // The text form wraps the key, so key "a" prints as OpaqueKey(key=a).
        return JsonMapHelper.concat("OpaqueKey(key=", this.key, ")");
    }
}
