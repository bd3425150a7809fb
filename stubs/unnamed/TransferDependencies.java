// Stand-in: TransferDependencies is the app's bundle for note transfer, PelteLioContainer's lazy
// DependencyProvider 2 (CapacityUtils 2); no caller reads a member of it, so it holds none.
package unnamed;

public final class TransferDependencies {
    private TransferDependencies() {
    }

    /** The factory that DependencyProvider 2 calls: one new bundle per call. */
    public static TransferDependencies create() {
        return new TransferDependencies();
    }
}
