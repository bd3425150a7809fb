package unnamed;

/** hashCode step of the activation record: folds one required string field into the running hash. */
public final class HashOutlines {
    private HashOutlines() {
    }

    public static int hashWithString(int hash, String value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
