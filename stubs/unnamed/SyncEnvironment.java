// Stand-in: SyncEnvironment is the environment that SyncDependencies' constructor takes and does not
// keep; no member of it is called.
package unnamed;

public interface SyncEnvironment {
}
