/*
 * Exposes CoroutineDispatcher.DEFAULT as a shared static default dispatcher.
 */
package unnamed;

public abstract class RuntimeDefaults {
    public static final CoroutineDispatcher DEFAULT_VALUE = CoroutineDispatcher.DEFAULT;

    static {
        int level = ConfigValues.LEVEL;
    }
}
