package com.peltelio.core.local

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import okio.FileSystem
import okio.Path.Companion.toPath
import unnamed.AccessSettings
import unnamed.kbJson
import unnamed.writeTextFile
import java.io.IOException

class SettingsStore(
    filesDir: String,
    private val logger: (String) -> Unit,
) {
    private val fileSystem = FileSystem.SYSTEM
    private val settingsFile = filesDir.toPath() / "core-settings.json"
    /**
     * One lock guards every read-modify-write so concurrent saves of different sections do not
     * drop each other's changes.
     */
    private val mutex = Mutex()

    init {
        fileSystem.createDirectories(filesDir.toPath())
    }

    suspend fun readSettingsLocked(): AppSettings = mutex.withLock {
        loadSettings()
    }

    suspend fun readAccessSettings(): AccessSettings = readSettingsLocked().access.normalized()

    /** [readAccessSettings] under BiometricUnlocker's name. */
    suspend fun getGeneralSettings(): AccessSettings = readAccessSettings()

    suspend fun readCloudSettings(): CloudSettings = readSettingsLocked().cloud

    /** [readCloudSettings] under CloudAuthService's name. */
    suspend fun getCloudSettings(): CloudSettings = readCloudSettings()

    suspend fun readWebDavSettings(): WebDavSettings = readSettingsLocked().webdav

    /** [readWebDavSettings] under WebDavRepository's name. */
    suspend fun getWebDavSettings(): WebDavSettings = readWebDavSettings()

    suspend fun saveWebDavSettings(webdav: WebDavSettings) = mutex.withLock {
        writeSettings(loadSettings(strict = true).copy(webdav = webdav))
    }

    suspend fun saveLocale(access: AccessSettings) = mutex.withLock {
        writeSettings(loadSettings(strict = true).copy(access = access.normalized()))
    }

    /** [saveLocale] under LocalSyncTask's name. */
    suspend fun saveGeneralSettings(access: AccessSettings) = saveLocale(access)

    suspend fun saveCloudSettings(cloud: CloudSettings) = mutex.withLock {
        writeSettings(loadSettings(strict = true).copy(cloud = cloud))
    }

    /** 变换结果与当前值相同时不写入并返回 false。 */
    /** [updateCloudSettings] given an R8 lambda group (ValueTransformer, CaseDispatcher) that transforms CloudSettings. */
    @JvmName("updateCloudSettingsBy")
    suspend fun updateCloudSettings(transform: Function1<*, *>): Boolean =
        @Suppress("UNCHECKED_CAST")
        updateCloudSettings { current: CloudSettings -> (transform as (Any?) -> Any?)(current) as CloudSettings }

    suspend fun updateCloudSettings(transform: (CloudSettings) -> CloudSettings): Boolean = mutex.withLock {
        // transform runs while the mutex is held; it must not call a locking method of this store,
        // since Mutex is not reentrant.
        val settings = loadSettings(strict = true)
        val current = settings.cloud
        val updated = transform(current)
        if (updated == current) {
            false
        } else {
            writeSettings(settings.copy(cloud = updated))
            true
        }
    }

    /**
     * A missing file, a read error and invalid JSON all yield defaults, the last two with a log
     * line; nothing is written back, so a bad file stays until the next save, and a save fails
     * when the file cannot be read. This does not take the lock.
     */
    fun loadSettings(): AppSettings = loadSettings(strict = false)

    private fun loadSettings(strict: Boolean): AppSettings {
        val content = try {
            if (!fileSystem.exists(settingsFile)) {
                null
            } else {
                fileSystem.read(settingsFile) { readUtf8() }
            }
        } catch (e: IOException) {
            if (strict) throw e
            logger("[ConfigStore] 读取 core-settings.json 失败，使用默认设置：${e.message}")
            return AppSettings()
        }

        if (content == null) {
            return AppSettings()
        }

        return try {
            kbJson.decodeFromString(appSettingsSerializer, content).postLoadMigrate()
        } catch (e: Exception) {
            logger("[ConfigStore] core-settings.json JSON 非法，使用默认设置：${e.message}")
            AppSettings()
        }
    }

    fun writeSettings(settings: AppSettings) {
        val content = kbJson.encodeToString(appSettingsSerializer, settings)
        writeTextFile(fileSystem, settingsFile, content)
    }

    private fun AppSettings.postLoadMigrate(): AppSettings {
        val defaultRedirect = "exampleapp://auth.example/callback"
        // Only an exact match is cleared to null, and only in memory until the next write.
        if (cloud.redirectUri != defaultRedirect) return this
        return copy(cloud = cloud.copy(redirectUri = null))
    }

    companion object
}

// ── The Java settings classes under the names this file uses ────────────────────────────────
// AppSettings and CloudSettings are Java classes, with static copy methods instead of a Kotlin
// copy() with named arguments; these private helpers give the calls above their Kotlin form.

@Suppress("UNCHECKED_CAST")
private val appSettingsSerializer = AppSettings.`$serializer`.INSTANCE as KSerializer<AppSettings>

private fun AppSettings.copy(
    webdav: WebDavSettings = this.webdav,
    cloud: CloudSettings = this.cloud,
    access: AccessSettings = this.access,
): AppSettings = AppSettings.copy(this, webdav, cloud, access, 0)

private fun CloudSettings.copy(redirectUri: String?): CloudSettings = CloudSettings(
    authBaseUrl, apiBaseUrl, clientId, redirectUri, scope, username, keyId, vaultState, keyboxMissingDeferred,
    minSupportedVersion, sessionSource, externalSession, legacyMigrationPending, syncDisabled, accountState,
    accountCode, accountTitle, accountMessage,
)
