// Stand-in: DefaultLocalKey is the LocalKey that IdentitySingleton makes: its default value is null.
package unnamed;

public final class DefaultLocalKey extends LocalKey {
    public DefaultLocalKey() {
        super(() -> null);
    }
}
