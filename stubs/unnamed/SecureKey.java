// Adapter: SecureKey stands for StoreKey; the renamed code reaches its companion as SecureKey.Companion.
package unnamed;

public final class SecureKey {
    public static final StoreKey.Companion Companion = StoreKey.Companion;

    private SecureKey() {
    }
}
