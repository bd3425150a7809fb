/*
 * A single shared key factory that is equal only to itself. create returns a new DefaultLocalKey,
 * and verify checks the key only by casting it to that type.
 */
package unnamed;

public final class IdentitySingleton extends KeyFactory {
    public static final IdentitySingleton INSTANCE = new IdentitySingleton();

    @Override
    public final int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final void verify(LocalKey key) {
        DefaultLocalKey checked = (DefaultLocalKey) key;
    }

    @Override
    public final LocalKey create() {
        return new DefaultLocalKey();
    }
}
