package com.peltelio.android

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.peltelio.core.crypto.InitResult
import com.peltelio.core.model.FolderMeta
import com.peltelio.core.model.Note
import com.peltelio.core.sync.PendingNoteDeletion
import java.util.Base64
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.peltelio.core.local.CloudSettings
import java.io.File
import unnamed.AccessLockedException
import unnamed.DeferredTask
import unnamed.LocalDataWiper
import unnamed.RepositoryPurger
import unnamed.WebDavResetter
import unnamed.BridgeCall
import unnamed.CloudActivationService
import unnamed.CloudException
import unnamed.ConnectionTestResult
import unnamed.DetailsProvider
import unnamed.E2eeException
import unnamed.ErrorInfoFetcher
import unnamed.ActivationRepository
import unnamed.ConfigSuspendAction
import unnamed.ConflictManager
import unnamed.DiagnosticLog
import unnamed.FolderMetaUtils
import unnamed.FolderNameImporter
import unnamed.FolderNoteWriter
import unnamed.GuardRejected
import unnamed.ImageFormats
import unnamed.NoteGateway
import unnamed.NoteTagCollector
import unnamed.SyncStatus
import unnamed.SyncStatuses
import unnamed.WebDavRepository
import unnamed.WriteLockedException
import unnamed.localAssetContentReference
import unnamed.saveNote
import unnamed.AppJson
import unnamed.AuthManager
import unnamed.AuthStateResolver
import unnamed.BiometricException
import unnamed.BiometricStatusJob
import unnamed.BiometricUnlocker
import unnamed.CodedException
import unnamed.E2eeKeyManager
import unnamed.E2eeLockedException
import unnamed.FileSaver
import unnamed.FolderMetaFactory
import unnamed.ImageExporter
import unnamed.KeyManagerException
import unnamed.KeyStoreRef
import unnamed.PageState
import unnamed.PelteLioContainer
import unnamed.PrefsHolder
import unnamed.StartupSignals
import unnamed.StartupTracer
import unnamed.UnlockState
import unnamed.unlockWithPassphrase

/**
 * The editor page's way into native code: added to the editor WebView as the JavaScript object
 * [JS_NAME]. Its methods run on the WebView's JavaBridge thread. It carries the page's start-up
 * (the bootstrap that the client injects into the page, the marker probe, the first-paint report)
 * and the job methods. A job method blocks the JavaBridge thread until its job is done and returns
 * JSON: {"ok":true,"value":…} or {"ok":false,"code":…,"message":…}.
 */
class PelteLioBridge(
    @JvmField val context: Context,
    @JvmField val webView: WebView,
    @JvmField val pageState: PageState,
    /*
     * MainActivity's three editor callbacks (ActivityCallbacks 6, 7 and 8); each launches its
     * ActivityCoroutine on the activity's main scope, so the job methods may call them from the
     * JavaBridge thread. Null where the WebView was made without them.
     */
    /** The cloud session ended: the editor screen evaluates its gate again. */
    @JvmField val onSessionEnded: Function0<*>?,
    /** The page asks for the native host settings. */
    @JvmField val onHostSettingsRequested: Function0<*>?,
    /** The page asks for the privacy text. */
    @JvmField val onPrivacyRequested: Function0<*>?,
) {
    private val prefs by lazy { PrefsHolder(context) }

    /** The security service: the app's biometric check, lock settings and passphrase checks. */
    private val security by lazy {
        val unlockState =
            object : ActivationRepository {
                override fun invoke(): Any =
                    UnlockState(requireE2ee().isEnabled(), prefs.preferences.getBoolean("biometric.enabled", false))
            }
        BiometricUnlocker(
            PelteLioContainer.getConfigStore(), requireE2ee(), unlockState, AuthManager(context), prefs,
            KeyStoreRef(context), context, PelteLioContainer.getContentAccess(),
        )
    }

    /**
     * The vault's biometric unlock, which reports the auto-lock minutes (LocalSyncTask 0) to the
     * content access.
     */
    private val authState by lazy { AuthStateResolver(requireE2ee(), DeferredTask(1, null, 0), PelteLioContainer.getContentAccess()) }

    private val biometricStatus by lazy { BiometricStatusJob(authState) }

    private val conflicts by lazy {
        val e2ee = requireE2ee()
        ConflictManager(
            PelteLioContainer.remoteNoteApi, { e2ee.isKeyLoaded() }, { e2ee.isEnabled() }, { e2ee.decryptText(it) },
            { e2ee.decryptText(it) }, { PelteLioContainer.errorSink.log(it) },
        )
    }

    private val imageExporter by lazy { ImageExporter(FileSaver { (context as? MainActivity)?.saveDocumentLauncher() }) }

    fun requireSecurity(): BiometricUnlocker = security

    fun requireE2ee(): E2eeKeyManager = PelteLioContainer.getE2eeManager()

    fun requireWebDav(): WebDavRepository = WebDavRepository(PelteLioContainer.getConfigStore(), PelteLioContainer.getAssets())

    /** The cloud account service (the container's getSettings()). */
    fun requireCloud(): CloudActivationService = PelteLioContainer.getSettings() as CloudActivationService

    /** The account card: {bindingName, bindingAccount, lastSync}, or null when no account is bound. */
    suspend fun accountInfoJson(): String {
        val lastSync = DetailsProvider {
            val index = File(PelteLioContainer.getStorageRoot(), "sync-index.json")
            if (index.isFile) Instant.ofEpochMilli(index.lastModified()).toString() else null
        }
        val info = ErrorInfoFetcher(requireCloud(), lastSync).fetchErrorInfo() ?: return "null"
        return buildJsonObject {
            put("bindingName", info.bindingName)
            put("bindingAccount", info.bindingAccount)
            put("lastSync", info.lastSync)
        }.toString()
    }

    /** Asks again whether the server's key box is missing: the deferred answer is dropped. */
    suspend fun clearKeyboxMissingDeferred(): Boolean =
        PelteLioContainer.getConfigStore().updateCloudSettings { cloud: CloudSettings ->
            CloudSettings.`copy$default`(cloud, null, null, null, null, null, null, null, false, false, null, null, null, null, 0x3FFFF and 0x100.inv())
        }

    /**
     * The page painted for the first time. Stamps the first-paint mark of the start-up timings,
     * completes StartupSignals.firstPaint (which releases the splash) and, on the main thread,
     * marks the page ready and sends the command that waited for it.
     */
    @JavascriptInterface
    fun onFirstPaint() {
        val timings = StartupTracer.timings
        val now = timings.startClock.now() as Long?
        val first = StartupSignals.firstPaint.complete(Unit)
        if (first) {
            if (timings.getOrCreate().fifthMark == null) {
                timings.getOrCreate().fifthMark = now
            }
            PelteLioContainer.errorSink.log("startup: editor first paint")
        }
        webView.post { markReady() }
    }

    /** Main thread: the page is ready; a pending command goes out now. */
    private fun markReady() {
        pageState.editorReady = true
        val command = pageState.takePending()
        if (command != null) {
            FolderMetaFactory.runPageCommand(webView, command)
        }
    }

    // ── The vault (E2EE) ─────────────────────────────────────────────────────────────────────

    /** Sets up the vault with [passphrase]; the value holds the recovery code, shown once. */
    @JavascriptInterface
    fun setupE2ee(passphrase: String): String = call {
        @Suppress("UNCHECKED_CAST")
        val serializer = InitResult.`$serializer`.INSTANCE as KSerializer<InitResult>
        AppJson.json.encodeToJsonElement(serializer, requireE2ee().initializeKeyBox(null, passphrase.toCharArray(), false))
    }

    /** Unlocks with [passphrase]: true, or false when it is wrong; [remember] binds the fingerprint. */
    @JavascriptInterface
    fun unlockWithPassphrase(passphrase: String, remember: Boolean): String = call {
        val e2ee = requireE2ee()
        e2ee.limiter.attempt { e2ee.unlockWithPassphrase(passphrase.toCharArray(), remember) }
    }

    @JavascriptInterface
    fun lockE2ee(): String = call { BridgeCall(7, this).invoke() }

    /** The vault's biometric state, the auto-lock minutes and whether it is unlocked. */
    @JavascriptInterface
    fun getE2eeStatus(): String = call { biometricStatus.status() }

    /** Unlocks the vault with the fingerprint binding, then returns the state as getE2eeStatus. */
    @JavascriptInterface
    fun unlockWithBiometric(): String = call {
        biometricStatus.dispatch()
        biometricStatus.status()
    }

    /** Turns the vault's biometric unlock off. */
    @JavascriptInterface
    fun disableBiometricUnlock(): String = call {
        authState.dispatchResult(true)
        biometricStatus.status()
    }

    // ── The app's security settings ─────────────────────────────────────────────────────────

    /** The app's biometric check: {"ok":…,"reason":…}. */
    @JavascriptInterface
    fun authenticate(): String = call { BridgeCall(0, this).invoke() }

    @JavascriptInterface
    fun getUnlockState(): String = call { BridgeCall(3, this).invoke() }

    @JavascriptInterface
    fun enableBiometric(): String = call { BridgeCall(2, this).invoke() }

    /** Turns the app's biometric check off and returns the unlock state. */
    @JavascriptInterface
    fun disableBiometric(): String = call { BridgeCall(1, this).invoke() }

    @JavascriptInterface
    fun getSecurityStatus(): String = call { BridgeCall(8, this).invoke() }

    /** Sets the auto-lock minutes; the passphrase must verify. */
    @JavascriptInterface
    fun setAutoLockMinutes(minutes: Int, passphrase: String): String = call {
        requireSecurity().setAutoLockMinutes(minutes, passphrase.toCharArray()).toJson()
    }

    /** Saves a PNG data URL through the system "Save as": true, false when cancelled, null when refused. */
    @JavascriptInterface
    fun exportImage(name: String?, dataUrl: String?): String = call { imageExporter.exportImage(name, dataUrl) }

    // ── The notes library ────────────────────────────────────────────────────────────────────

    private val notes: NoteGateway get() = PelteLioContainer.contentSyncManager

    /** Writes note [id], new or edited, from its text; the title is its first line. */
    @JavascriptInterface
    fun saveNote(id: String, text: String): String = call {
        val result = notes.saveNote(id, text)
        if (result is GuardRejected) throw CodedException(result.reason, result.detail)
        id
    }

    /** A note with its title and text decrypted. */
    @JavascriptInterface
    fun getNote(id: String): String = call {
        notes.rejectReadWhenLocked("getNote")
        val note = note(id)
        buildJsonObject {
            put("id", note.id)
            put("title", notes.resolveTitle(note, null))
            put("content", notes.contentDecryptor(note.content) as String)
            put("folderName", note.folderName)
            put("updatedAt", note.updatedAt)
            put("trashedAt", note.trashedAt)
        }
    }

    /** The library: the notes outside the trash, newest first. */
    @JavascriptInterface
    fun listNotes(): String = call { summaries(coroutineScope { ConfigSuspendAction(notes, 0)(this) }, trashed = false) }

    /** The trash, newest first. */
    @JavascriptInterface
    fun listTrash(): String = call { summaries(coroutineScope { ConfigSuspendAction(notes, 1)(this) }, trashed = true) }

    /** Moves note [id] into [folder], which is made when it does not exist. */
    @JavascriptInterface
    fun moveNote(id: String, folder: String): String = call {
        val name = folderName(folder)
        val now = System.currentTimeMillis()
        // Bits 2, 4, 32 and 16384 keep the title, text, device and trash time.
        val moved = Note.copy(note(id), null, null, now, null, SyncStatus.PENDING, name, null, 16422)
        FolderNoteWriter(notes, moved, name, name, now)()
        id
    }

    @JavascriptInterface
    fun listFolders(): String = call {
        @Suppress("UNCHECKED_CAST")
        val folders = FolderMetaUtils.ensureDefaultFolder(notes.localStore.getFolderList()) as List<FolderMeta>
        JsonArray(folders.filter { !it.deleted }.map { folder ->
            buildJsonObject {
                put("name", folder.name)
                put("color", folder.color)
                put("updatedAt", folder.updatedAt)
            }
        })
    }

    @JavascriptInterface
    fun createFolder(name: String): String = call {
        notes.checkWriteAllowed("createFolder")
        val folder = folderName(name)
        notes.ensureFolder(folder, System.currentTimeMillis())
        JsonPrimitive(folder)
    }

    /** Renames a folder and moves its notes; the value is the number of notes moved. */
    @JavascriptInterface
    fun renameFolder(oldName: String, newName: String): String = call {
        notes.checkWriteAllowed("renameFolder")
        notes.localStore.renameFolderAndNotes(oldName, folderName(newName))
    }

    /** Sets the colour (#RRGGBB) of folder [name]. */
    @JavascriptInterface
    fun setFolderColor(name: String, color: String): String = call {
        notes.checkWriteAllowed("setFolderColor")
        FolderNoteWriter(notes, name, color, System.currentTimeMillis())()
        JsonPrimitive(name)
    }

    /** Makes folders of the names in [namesJson] (a JSON array), with [color]: {imported, errors}. */
    @JavascriptInterface
    fun importFolderNames(namesJson: String, color: String?): String = call {
        notes.checkWriteAllowed("importFolderNames")
        val names = AppJson.json.parseToJsonElement(namesJson).jsonArray.map { it.jsonPrimitive.content }
        val result = FolderNameImporter(names, notes, color ?: "").run()
        buildJsonObject {
            put("imported", result.imported)
            put("errors", result.errors)
        }
    }

    /** The tags: the folders and the folder names of the notes, with their note counts. */
    @JavascriptInterface
    fun listTags(): String = call {
        JsonArray(NoteTagCollector(notes, false, null).collect().map { tag ->
            buildJsonObject {
                put("label", tag.label)
                put("count", tag.count)
                put("color", tag.color)
                put("isSnClassType", tag.isSnClassType)
                put("isSystemDefault", tag.isSystemDefault)
            }
        })
    }

    @JavascriptInterface
    fun trashNote(id: String): String = call {
        val now = System.currentTimeMillis()
        // Bits 2, 4, 32 and 8192 keep the title, text, device and folder.
        val result = notes.writeNoteGuarded(Note.copy(note(id), null, null, now, null, SyncStatus.PENDING, null, now, 8230))
        if (result is GuardRejected) throw CodedException(result.reason, result.detail)
        id
    }

    @JavascriptInterface
    fun restoreNote(id: String): String = call {
        notes.checkWriteAllowed("restoreNote")
        notes.localStore.restoreNote(id)
    }

    /** Deletes note [id] for good; a note that the server has is queued for deletion there. */
    @JavascriptInterface
    fun deleteNote(id: String): String = call {
        notes.checkWriteAllowed("deleteNote")
        val note = note(id)
        notes.localStore.deleteNote(id)
        if (note.syncStatus in SyncStatuses.remoteTracked) {
            notes.localStore.addPendingNoteDeletion(
                PendingNoteDeletion(id, note.folderName, System.currentTimeMillis(), PelteLioContainer.deviceId),
            )
        }
        id
    }

    /** Deletes the notes that stayed in the trash longer than the sync settings keep them. */
    @JavascriptInterface
    fun purgeTrash(): String = call {
        notes.checkWriteAllowed("purgeTrash")
        val days = (PelteLioContainer.getConfigStore().readSettingsLocked().sync.trashRetentionMs / 86_400_000L).toInt()
        notes.localStore.purgeExpiredTrash(days, System.currentTimeMillis(), PelteLioContainer.deviceId)
    }

    /**
     * Stores an image that the page read from its file input: [dataUrl] as a note asset named by
     * its content, sealed with the vault key. The value has the name and the reference that the
     * note's text takes.
     */
    @JavascriptInterface
    fun storeImage(fileName: String, dataUrl: String): String = call {
        notes.checkWriteAllowed("storeImage")
        val mime = dataUrl.substringAfter("data:", "").substringBefore(';').substringAfter("image/", "")
        val bytes = Base64.getDecoder().decode(dataUrl.substringAfter(","))
        val format = ImageFormats.normalizeExtension(mime) ?: ImageFormats.normalizeExtension(fileName.substringAfterLast('.', ""))
        val name = format?.let { ImageFormats.validate(it, bytes) }
            ?: throw CodedException("ASSET_EXT_UNKNOWN", "无法识别图片格式，请更换图片后重试")
        PelteLioContainer.encryptedAssetStore.storeAsset(name, bytes)
        buildJsonObject {
            put("name", name)
            put("reference", name.localAssetContentReference())
        }
    }

    /** An image of a note, as a data URL; only a note that can be shown opens it. */
    @JavascriptInterface
    fun readImage(name: String): String = call {
        val bytes = notes.readAsset(name)
        val type = when (val extension = name.substringAfterLast('.')) {
            "jpg" -> "jpeg"
            "svg" -> "svg+xml"
            else -> extension
        }
        "data:image/$type;base64," + Base64.getEncoder().encodeToString(bytes)
    }

    // ── WebDAV ───────────────────────────────────────────────────────────────────────────────

    /** The WebDAV settings, without the password: {serverUrl, username, syncFolder, ignoreTls, hasPassword}. */
    @JavascriptInterface
    fun getWebDavSettings(): String = call {
        val settings = requireWebDav().loadSettings()
        buildJsonObject {
            put("serverUrl", settings.serverUrl)
            put("username", settings.username)
            put("syncFolder", settings.syncFolder)
            put("ignoreTls", settings.ignoreTls)
            put("hasPassword", settings.hasPassword)
        }
    }

    /** Saves the WebDAV settings (an https URL); an empty password keeps the stored one. */
    @JavascriptInterface
    fun saveWebDavSettings(serverUrl: String, username: String, syncFolder: String, ignoreTls: Boolean, password: String): String =
        call { requireWebDav().saveSettings(serverUrl, username, syncFolder, ignoreTls, password) }

    /** Reaches the server with the saved settings: {success, message}. */
    @JavascriptInterface
    fun testWebDavConnection(): String = call {
        val result = BridgeCall(13, this).invoke() as ConnectionTestResult
        buildJsonObject {
            put("success", result.success)
            put("message", result.message)
        }
    }

    /**
     * Syncs with the WebDAV server now (SyncWorker through WorkManager); the value is the work's
     * id. The result comes back as window.__pelteLioSyncResult(ok, message, summary).
     */
    @JavascriptInterface
    fun syncNow(): String = call { PelteLioContainer.syncServiceLazy.value.syncNow().toString() }

    /** Both versions of a note in conflict: {local, remote, remoteError?, localError?}. */
    @JavascriptInterface
    fun conflictVersions(id: String): String = call { conflicts.versionsAsJson(id) }

    /** Ends a conflict: [keep] is "local" (written over the server's) or "remote" (taken here). */
    @JavascriptInterface
    fun resolveConflict(id: String, keep: String): String = call { conflicts.resolveConflict(id, keep) }

    // ── The cloud account ────────────────────────────────────────────────────────────────────

    /** The cloud settings, without secrets. */
    @JavascriptInterface
    fun getCloudSettings(): String = call { BridgeCall(4, this).invoke() }

    /** The cloud session and account state: {signedIn, expiresAt, accountState, activated, account}. */
    @JavascriptInterface
    fun getCloudStatus(): String = cloudCall { BridgeCall(6, this).invoke() }

    /** Signs in with the WeChat authorization [code]: the session {authenticated, expiresAt, scope}. */
    @JavascriptInterface
    fun signIn(code: String): String = cloudCall {
        val session = requireCloud().login(code)
        buildJsonObject {
            put("authenticated", session.authenticated)
            put("expiresAt", session.expiresAt)
            put("scope", session.scope)
        }
    }

    /**
     * Signs out: the session is revoked and forgotten, and the editor screen shows the sign-in
     * again; the value is the cloud status.
     */
    @JavascriptInterface
    fun signOut(): String = cloudCall { BridgeCall(5, this).invoke().also { onSessionEnded?.invoke() } }

    /** The account card: {bindingName, bindingAccount, lastSync}, or null. */
    @JavascriptInterface
    fun getAccountInfo(): String = call { BridgeCall(9, this).invoke() }

    /**
     * Activates this device for the signed-in account, waiting while it is pending, then syncs with
     * the WebDAV storage that the activation provisioned; the value is the sync's work id.
     */
    @JavascriptInterface
    fun activateDevice(): String = cloudCall { requireCloud().sync() }

    /**
     * Binds the local data to [account] with [nickname], signing in with [code] first unless it is
     * blank, then activates and syncs as [activateDevice] (CloudUploadRunner's configure and sync).
     */
    @JavascriptInterface
    fun configureCloud(account: String, nickname: String, code: String): String = cloudCall {
        val cloud = requireCloud()
        cloud.configure(account, nickname, code.ifBlank { null })
        cloud.sync()
    }

    /** Writes this device's key box to the server when it has none: true when written. */
    @JavascriptInterface
    fun rebuildKeyBox(): String = call { BridgeCall(11, this).invoke() }

    /** Drops the deferred answer to a missing key box on the server. */
    @JavascriptInterface
    fun askKeyboxMissingAgain(): String = call { BridgeCall(12, this).invoke() }

    /** Opens the native host settings over the editor. */
    @JavascriptInterface
    fun openHostSettings(): String = call { onHostSettingsRequested?.invoke() }

    // ── The local repository and the WebDAV target ──────────────────────────────────────────

    private val webDavResetter by lazy {
        WebDavResetter(
            PelteLioContainer.getConfigStore(), PelteLioContainer.getAssets(), PelteLioContainer.noteStoreConfig,
            PelteLioContainer.remoteNoteApi, PelteLioContainer.lazyLocalDataWiper.value as LocalDataWiper,
            DeferredTask(1, null, 1), PelteLioContainer.errorSink,
        )
    }

    /**
     * Deletes the local repository (RepositoryPurger): its notes, queues, assets, sync index and
     * folders. Refused unless its account is the signed-in one and the vault is unlocked.
     */
    @JavascriptInterface
    fun deleteLocalRepository(): String = call { (PelteLioContainer.capacityLazy0.value as RepositoryPurger).purge() }

    /** Resets the WebDAV target: a release build refuses it (RESET_UNSUPPORTED). */
    @JavascriptInterface
    fun resetWebDav(): String = call { webDavResetter.reset() }

    /** Deletes a folder on the WebDAV server: a release build refuses it (RESET_UNSUPPORTED). */
    @JavascriptInterface
    fun deleteRemoteFolder(name: String): String = call { webDavResetter.deleteRemoteFolder(name) }

    /** Checks that the WebDAV folder takes writes (a probe file, put and deleted); the diagnostic log tells. */
    @JavascriptInterface
    fun probeWebDavRoot(): String = call { webDavResetter.ensureRootFolder() }

    // ── The diagnostic log ───────────────────────────────────────────────────────────────────

    /** The diagnostic log (redacted JSON lines). */
    @JavascriptInterface
    fun readLog(): String = call { JsonPrimitive(PelteLioContainer.logger.readLog().decodeToString()) }

    /** Saves the diagnostic log through the system "Save as": true, or false when cancelled. */
    @JavascriptInterface
    fun exportLog(): String = call {
        val picker = (context as? MainActivity)?.saveDocumentLauncher()
            ?: throw CodedException("SAF_UNAVAILABLE", "系统「另存为」不可用")
        val name = "pelteLio-diag-" + DiagnosticLog.TIMESTAMP_FORMAT.format(Instant.now()) + ".log"
        val grant = picker.openDocument(name) ?: return@call false
        withContext(Dispatchers.IO) { grant.activity.writeDocument(grant.uri, PelteLioContainer.logger.readLog()) }
        true
    }

    private suspend fun note(id: String): Note =
        notes.localStore.getNote(id) ?: throw CodedException("NOTE_NOT_FOUND", "便签不存在")

    private fun folderName(name: String): String =
        NoteGateway.sanitizeFolderName(name) ?: throw CodedException("INVALID_FOLDER_NAME", "分类名称无效")

    private fun summaries(found: Any?, trashed: Boolean): JsonArray {
        val access = notes.loadSnapshot()
        @Suppress("UNCHECKED_CAST")
        return JsonArray((found as List<Note>).filter { (it.trashedAt != null) == trashed }.sortedByDescending { it.updatedAt }.map {
            val summary = notes.buildNoteSummary(it, access, !notes.isE2eeLocked)
            buildJsonObject {
                put("id", summary.id)
                put("title", summary.title)
                put("folderName", summary.folderName)
                put("updatedAt", summary.updatedAt)
                put("trashedAt", summary.trashedAt)
                put("syncStatus", summary.syncStatus)
                put("snippet", summary.snippet)
                put("exportable", summary.exportable)
            }
        })
    }

    private fun call(job: suspend () -> Any?): String =
        try {
            val value = runBlocking { job() }
            buildJsonObject {
                put("ok", true)
                put("value", toJson(value))
            }.toString()
        } catch (e: Throwable) {
            buildJsonObject {
                put("ok", false)
                put("code", errorCode(e))
                put("message", e.message ?: e.javaClass.simpleName)
            }.toString()
        }

    /**
     * [call] for the cloud: a call that found the session gone (the account was disabled, or the
     * sign-in must be renewed) tells the editor screen, which shows the sign-in again.
     */
    private fun cloudCall(job: suspend () -> Any?): String =
        call {
            try {
                job()
            } catch (e: Exception) {
                if (e is E2eeException && e.message == "account_disabled" ||
                    e is CloudException && e.statusCode == 401
                ) {
                    onSessionEnded?.invoke()
                }
                throw e
            }
        }

    private fun toJson(value: Any?): JsonElement =
        when (value) {
            null, Unit -> JsonNull
            is JsonElement -> value
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            // The JSON that a BridgeCall kind returns as a string: an object, or null (no account card).
            is String -> if (value.startsWith("{") || value == "null") AppJson.json.parseToJsonElement(value) else JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }

    private fun errorCode(e: Throwable): String =
        when (e) {
            is CodedException -> e.code
            is CloudException -> e.body.error ?: "CLOUD_ERROR"
            is E2eeException -> e.message ?: "E2EE_ERROR"
            is KeyManagerException -> e.code
            is BiometricException -> e.code
            is E2eeLockedException -> e.code
            is WriteLockedException -> e.code
            is AccessLockedException -> e.code
            is IllegalArgumentException -> "INVALID_ARGUMENT"
            else -> "INTERNAL"
        }

    companion object {
        /** The name of this object in the page: window.pelteLioNative. */
        const val JS_NAME = "pelteLioNative"

        /**
         * Injected right after `<head>` of editor/index.html (after the theme script), so it runs
         * before the page's own scripts. It gives the page window.pelteLioHost, whose firstPaint()
         * reports the first paint to this bridge once.
         */
        const val BOOTSTRAP_SCRIPT = "<script>(function(){" +
            "var n=window." + JS_NAME + ",painted=false;" +
            "window.pelteLioHost={platform:'android',native:!!n," +
            "firstPaint:function(){if(painted||!n)return;painted=true;try{n.onFirstPaint();}catch(e){}}};" +
            "})();</script>"

        /**
         * Evaluated on later loads of internal pages: true when the page is a working editor, i.e.
         * it set window.__pelteLioBridgeMarker and got the bootstrap.
         */
        const val MARKER_PROBE_SCRIPT = "(function(){try{" +
            "return window.__pelteLioBridgeMarker===true&&!!window.pelteLioHost;" +
            "}catch(e){return false;}})();"
    }
}
