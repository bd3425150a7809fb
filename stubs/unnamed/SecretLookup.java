// Stand-in: SecretLookup looks a secret up by key; null when it is not there (the vault is locked).
package unnamed;

public interface SecretLookup {
    Object lookup(Object key);
}
