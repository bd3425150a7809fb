// Adapter: StoreKeys.of stands for StoreKey.of, the name of an entry of the SecretCipher.
package unnamed;

public final class StoreKeys {
    private StoreKeys() {
    }

    public static StoreKey of(String name) {
        return StoreKey.of(name);
    }
}
