// Adapter: StoreKeyFactory.create stands for StoreKey.of, the name of an entry of the SecretCipher.
package unnamed;

public final class StoreKeyFactory {
    private StoreKeyFactory() {
    }

    public static StoreKey create(String name) {
        return StoreKey.of(name);
    }
}
