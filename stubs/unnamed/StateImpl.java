// Adapter: StateImpl is the composer (i21, ComposerImpl) as it reads a StateKey: consume(local).
package unnamed;

public interface StateImpl extends StateReader {
    /** The value provided for key above this point of the composition, or its default. */
    Object read(StateKey key);
}
