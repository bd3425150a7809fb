package unnamed;

/**
 * The type of PelteLioContainer.getSettings(): the sync settings service (remote state, verify
 * and sync of the WebDAV settings), which the container's settingsLazy builds. The sync issue
 * brings its members and implementation; nothing on the start path uses it.
 */
public interface SettingsProvider {
}
