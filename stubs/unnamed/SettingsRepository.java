// Stand-in: SettingsRepository is the app's settings repository that TaggedHolder 5 wires: its temporary-file
// folder, its file slots, a namespace binding and the logger.
package unnamed;

public final class SettingsRepository {
    public TempFileDirRepository fileManager;
    public FileSlotStore fileSlotStore;
    public NamespaceBindingUtil namespaceBindingUtil;
    public Logger logger;
}
