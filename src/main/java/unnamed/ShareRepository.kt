package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.OpenableColumns
import com.peltelio.core.local.FileLocalStore
import com.peltelio.core.model.Note
import java.util.Locale
import java.util.UUID
import unnamed.AssetFetcher as LocalAssetStore

/**
 * Drag-collect intake (拖拽收集), the receiving side of a share into the app.
 *
 * Turns a [SUPPORTED_ACTIONS] share into a new 本机便签 Note. Shared text
 * becomes the body. Shared images are stored as assets and referenced below
 * the text.
 *
 * Lock gate: writing requires E2EE to be set up and unlocked. Otherwise a
 * visible error is returned and nothing is stored.
 */
internal object ShareRepository {
    /** ACTION_SEND + ACTION_SEND_MULTIPLE + ACTION_PROCESS_TEXT. */
    val SUPPORTED_ACTIONS = setOf(
        Intent.ACTION_SEND,
        Intent.ACTION_SEND_MULTIPLE,
        Intent.ACTION_PROCESS_TEXT,
    )

    /** [SUPPORTED_ACTIONS] under the name MainActivity reads (a static field for Java). */
    @JvmField
    val ACTIONS: Set<String> = SUPPORTED_ACTIONS

    /**
     * Persist an incoming share as a new 本机便签 Note. Returns
     * [DragCollectReceiveResult.Created] on success,
     * [DragCollectReceiveResult.Cancelled] when there is nothing to save, or
     * [DragCollectReceiveResult.Error] with a code and a message the caller
     * should surface to the user.
     */
    suspend fun share(
        context: Context,
        intent: Intent?,
        localStore: FileLocalStore,
        assetStore: LocalAssetStore,
        folderId: String,
        e2eeEnabled: Boolean,
        e2eeUnlocked: Boolean,
        crypto: NoteCryptoStore.SealedCrypto?,
        now: () -> Long,
    ): DragCollectReceiveResult {
        // A missing intent or an unsupported action counts as nothing to save. It yields
        // Cancelled, not an error.
        if (intent == null || intent.action !in SUPPORTED_ACTIONS) {
            return DragCollectReceiveResult.Cancelled
        }
        // Lock gate: only write when E2EE is both set up and unlocked.
        val gate = if (e2eeEnabled && e2eeUnlocked) {
            E2eePlaintextWriteGate.Allowed
        } else {
            E2eePlaintextWriteGate.BlockedLocked(
                "E2EE_LOCKED",
                "E2EE 未初始化或未解锁：本机便签与分类为只读",
            )
        }
        // The gate is checked before any extra or stream is read, so a locked or uninitialised
        // state never stores an asset or a note.
        when (gate) {
            is E2eePlaintextWriteGate.BlockedLocked -> return DragCollectReceiveResult.Error(gate.code, gate.message)
            E2eePlaintextWriteGate.Allowed -> Unit
        }

        // PROCESS_TEXT delivers the selection under EXTRA_PROCESS_TEXT (may keep
        // spans) — read that. Plain ACTION_SEND carries the common EXTRA_TEXT.
        val text = when (intent.action) {
            // Text that is blank after trimming becomes null, so a whitespace-only share adds no
            // text block.
            Intent.ACTION_PROCESS_TEXT -> intent
                .getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)
            else -> intent.getCharSequenceExtra(Intent.EXTRA_TEXT)
        }?.toString()?.trim().orEmpty().takeIf { it.isNotEmpty() }
        val bytesStored = mutableListOf<String>()

        // Shared images (ACTION_SEND EXTRA_STREAM / ACTION_SEND_MULTIPLE
        // EXTRA_STREAM / ClipData).
        val candidates = mutableSetOf<Uri>()
        when (intent.action) {
            Intent.ACTION_SEND_MULTIPLE -> {
                candidates.addAll(
                    if (Build.VERSION.SDK_INT >= 34) {
                        IntentExtras.parcelableUriList(intent)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                    } ?: emptyList(),
                )
            }
            Intent.ACTION_SEND -> {
                val s = if (Build.VERSION.SDK_INT >= 34) {
                    IntentExtras.parcelableUri(intent)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                }
                s?.let(candidates::add)
            }
        }
        // ClipData is read for every action, including ACTION_PROCESS_TEXT.
        intent.clipData?.let { clip ->
            for (i in 0 until clip.itemCount) {
                clip.getItemAt(i).uri?.let(candidates::add)
            }
        }

        // Keep only images, by the resolver's MIME type or else the intent's.
        val imageUris = candidates.filter { uri ->
            val type = context.contentResolver.getType(uri)
            if (type != null) type.startsWith("image/") else intent.type?.startsWith("image/") == true
        }

        for (uri in imageUris) {
            // Streams that fail to open, throw or are empty are skipped silently. The rest of the
            // share still proceeds.
            val bytes = try {
                context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            } catch (e: Exception) { null }
            if (bytes == null || bytes.isEmpty()) continue
            // Resolve the real format: reported MIME, then the URI's
            // display-name extension, then magic bytes.
            val mime = context.contentResolver.getType(uri)
            val displayName = try {
                context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { c ->
                        val ni = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (ni >= 0 && c.moveToFirst()) c.getString(ni) else null
                    }
            } catch (e: Exception) { null }
            // Parameters and case are dropped, e.g. "image/JPEG; q=1" becomes "image/jpeg".
            val mimeType = (mime ?: "").substringBefore(';').trim().lowercase(Locale.ROOT)
            val format = (
                if (mimeType.startsWith("image/")) {
                    val subtype = mimeType.removePrefix("image/")
                    val extension = when (subtype) {
                        "svg+xml", "svg" -> "svg"
                        "x-ms-bmp", "bmp" -> "bmp"
                        "x-icon", "vnd.microsoft.icon" -> "ico"
                        "gif" -> "gif"
                        "jpg", "jpeg", "pjpeg" -> "jpg"
                        "png", "x-png" -> "png"
                        "avif" -> "avif"
                        "heic" -> "heic"
                        "heif" -> "heif"
                        "tiff" -> "tiff"
                        "webp" -> "webp"
                        else -> subtype
                    }
                    ImageFormats.normalizeExtension(extension)
                } else {
                    null
                }
                )
                ?: run {
                    val fileName = (displayName ?: "").trim()
                    val dot = fileName.lastIndexOf('.')
                    // A name with no dot, or ending in one (e.g. "photo."), gives no extension.
                    // "a.b.PNG" yields "PNG".
                    if (dot >= 0 && dot != fileName.length - 1) {
                        ImageFormats.normalizeExtension(fileName.substring(dot + 1))
                    } else {
                        null
                    }
                }
                ?: run {
                    // Last resort is file-signature sniffing. Each size guard keeps the indexed
                    // bytes in range.
                    when {
                        bytes.size >= 8 && bytes[0] == 0x89.toByte() && bytes[1] == 0x50.toByte() && bytes[2] == 0x4E.toByte() && bytes[3] == 0x47.toByte() -> "png"
                        bytes.size >= 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() && bytes[2] == 0xFF.toByte() -> "jpg"
                        bytes.size >= 6 && bytes[0] == 0x47.toByte() && bytes[1] == 0x49.toByte() && bytes[2] == 0x46.toByte() -> "gif"
                        bytes.size >= 12 && bytes[0] == 0x52.toByte() && bytes[1] == 0x49.toByte() && bytes[2] == 0x46.toByte() && bytes[3] == 0x46.toByte() && bytes[8] == 0x57.toByte() && bytes[9] == 0x45.toByte() && bytes[10] == 0x42.toByte() && bytes[11] == 0x50.toByte() -> "webp"
                        bytes.size >= 2 && bytes[0] == 0x42.toByte() && bytes[1] == 0x4D.toByte() -> "bmp"
                        else -> null
                    }
                }
                ?: return DragCollectReceiveResult.Error("ASSET_EXT_UNKNOWN", "无法识别图片格式，请更换图片后重试")
            // Asset name for these bytes, or null if the format can't be confirmed.
            val assetName = ImageFormats.validate(format, bytes)
                ?: return DragCollectReceiveResult.Error("ASSET_EXT_UNKNOWN", "无法识别图片格式，请更换图片后重试")
            assetStore.saveAsset(assetName, bytes)
            // A name already listed is not added again, so each asset is referenced once in the
            // body.
            if (assetName !in bytesStored) bytesStored += assetName
        }

        // Asset references go after the text, one per line.
        val contentText = buildList {
            if (text != null) add(text)
            if (bytesStored.isNotEmpty()) {
                // Text and the asset block are separated by a blank line. With only images, the
                // body is just the reference lines.
                add(bytesStored.joinToString(separator = "\n") { it.localAssetContentReference() })
            }
        }.joinToString("\n\n")
        // Reached when there is no usable text and no image was stored.
        if (contentText.isBlank()) {
            // Nothing to save.
            return DragCollectReceiveResult.Cancelled
        }

        // With E2EE on, the body is stored sealed; the title comes from the plaintext.
        val savedContent = if (e2eeEnabled) {
            // A null crypto, or a null sealed result, fails the share rather than storing
            // plaintext.
            crypto?.invoke(contentText)
                ?: return DragCollectReceiveResult.Error("E2EE_LOCKED", "未解锁：本机便签与分类为只读")
        } else {
            contentText
        }

        val noteId = UUID.randomUUID().toString()
        // One timestamp is used, so createdAt equals updatedAt for a new note.
        val nowMillis = now()
        val note = Note(
            id = noteId,
            title = NoteSummaries.summarize(2, contentText),
            content = savedContent,
            createdAt = nowMillis,
            updatedAt = nowMillis,
            folderId = folderId,
            syncStatus = SyncStatus.PENDING,
            source = "拖拽收集",
        )

        // The note is saved as PENDING so a later sync picks it up.
        localStore.saveNote(note)
        return DragCollectReceiveResult.Created(noteId)
    }
}

/** The asset store's write under the name the intake uses. */
private suspend fun LocalAssetStore.saveAsset(name: String, bytes: ByteArray) {
    storeAsset(name, bytes)
}

/**
 * The note model's constructor as the intake calls it. Its labels are the renamer's: [folderId] carries
 * the writing device's id (Note.deviceId, what ShareImportHandler passes) and [source] the folder the
 * note goes to (拖拽收集).
 */
private fun Note(
    id: String,
    title: String,
    content: String,
    createdAt: Long,
    updatedAt: Long,
    folderId: String,
    syncStatus: SyncStatus,
    source: String,
): Note = Note(id, title, content, createdAt, updatedAt, folderId, syncStatus, source, 0)
