package unnamed;

/** hashCode step of the cloud records: (hash + field hash) * multiplier, 0 for null. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int mix(int hash, Object value, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int mixString(int hash, Object value, int multiplier) {
        return mix(hash, value, multiplier);
    }
}
