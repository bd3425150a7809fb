/*
 * A Key paired with an integer version. Two instances are equal only when both key and version
 * match, and the hash combines the two.
 */
package unnamed;

public final class KeyVersion extends Key {
    public final Key key;
    public final int version;

    public KeyVersion(Key key, int i) {
        this.key = key;
        this.version = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyVersion)) {
            return false;
        }
        KeyVersion keySetVersion = (KeyVersion) obj;
        return keySetVersion.key.equals(this.key) && keySetVersion.version == this.version;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() + (this.version * 31);
    }
}
