package unnamed

/**
 * The type of PelteLioContainer.getSettings(): the cloud account service (CloudActivationService,
 * which the container's settingsLazy builds), as the background tasks (LocalSyncTask) reach it.
 */
interface SettingsProvider {
    /** The cloud preferences: whether cloud sync is on. */
    suspend fun preferences(): CloudPreferences

    /** Whether the cloud session is valid (renewed when due). */
    suspend fun verifyRemote(): Boolean

    /** Reads the cloud's state of this device again; true when the cloud answered. */
    suspend fun loadRemoteState(): Boolean

    /** Activates this device and syncs with the storage that the activation gave. */
    suspend fun syncRemote()
}

/** The cloud preferences that the background tasks read. */
class CloudPreferences(val syncFlags: CloudSyncFlags)

/** Whether cloud sync is on: the cloud is configured and the account's sync is not disabled. */
class CloudSyncFlags(val enabled: Boolean) {
    /** The flags as they are now. */
    fun current(): CloudSyncFlags = this
}
