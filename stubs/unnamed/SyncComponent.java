// Stand-in: SyncComponent is the marker of the sync engine's collaborator groups (SyncDependencies);
// no member of it is called.
package unnamed;

public interface SyncComponent {
}
