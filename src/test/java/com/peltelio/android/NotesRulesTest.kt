/*
 * Checks rules of the notes code against the app's shared container and against a file-backed
 * store in a temporary directory. The rules covered are folder-name cleaning and import, trash
 * expiry, a corrupt state file, summary hiding, asset reads and the repository purge. Before each
 * test, the keystore provider is installed, the vault is reset and a key box is set up with a
 * passphrase. So every test starts unlocked, and the purge test locks it itself.
 */
package com.peltelio.android

import com.peltelio.core.local.FileLocalStore
import com.peltelio.core.model.Note
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccessLockedException
import unnamed.CodedException
import unnamed.FolderNameImporter
import unnamed.GuardStatus
import unnamed.LocalStateCorruptException
import unnamed.NoteGateway
import unnamed.PelteLioContainer
import unnamed.RepositoryPurger
import unnamed.StoreKey
import unnamed.SyncStatus

/**
 * The rules the notes library rests on: folder names, trash expiry, a corrupt local state,
 * summaries, asset references, and who may delete the local repository.
 */
@RunWith(RobolectricTestRunner::class)
class NotesRulesTest {
    /**
     * A getter, so each use reads the container again instead of keeping one instance.
     */
    private val gateway: NoteGateway get() = PelteLioContainer.contentSyncManager

    @Before
    fun unlockedVault() = runBlocking<Unit> {
        device.AndroidKeyStoreProvider.install()
        TestDevice.resetVault()
        PelteLioContainer.getE2eeManager().initializeKeyBox(null, "pass".toCharArray(), false)
    }

    /**
     * The id is passed twice to the base note, which is why the summary test sees the title "n1".
     * The copy adds the trash time, which is null for a note that is not trashed.
     */
    private fun note(id: String, content: String, trashedAt: Long? = null, status: SyncStatus = SyncStatus.PENDING) =
        Note.copy(Note(id, id, content, 1L, 1L, "device", status, null, 0), null, null, 0L, null, null, null, trashedAt, 8310)

    @Test
    fun folderNamesAreTrimmedAndInvalidOnesRefused() = runBlocking<Unit> {
        assertEquals("Work", NoteGateway.sanitizeFolderName("  Work  "))
        assertEquals("随笔", NoteGateway.sanitizeFolderName("随笔"))
        for (invalid in listOf("", "a/b", "回收站", "CON", "x".repeat(65), "汉".repeat(11))) {
            // The first argument is the failure message, so a failing case names the input that
            // was let through.
            assertNull(invalid, NoteGateway.sanitizeFolderName(invalid))
        }
        // An import counts each name once: a second spelling of a name is an error, and an
        // existing folder takes the new colour.
        gateway.ensureFolder("Travel", 1L)
        // Of the four names, Travel and Work are imported. " work " trims to a second spelling of
        // Work, and "a/b" is invalid, which gives 2 errors.
        val result = FolderNameImporter(listOf("Travel", "Work", " work ", "a/b"), gateway, "#112233").run()
        assertEquals(2, result.imported)
        assertEquals(2, result.errors)
        val folders = gateway.localStore.getFolderList().associate { it.name to it.color }
        // Travel existed before the import, yet it now carries the import's colour.
        assertEquals(mapOf("Travel" to "#112233", "Work" to "#112233"), folders)
    }

    @Test
    fun trashOlderThanTheRetentionIsPurgedAndSyncedNotesQueuedForTheServer() = runBlocking<Unit> {
        val store = FileLocalStore(Files.createTempDirectory("store").toString(), {}, { it })
        val now = 100L * 86_400_000L
        // now is day 100 in milliseconds (8,640,000,000), and cutoff is day 70 (6,048,000,000), 30
        // days of retention earlier.
        val cutoff = now - 30 * 86_400_000L
        // Trashed exactly at the cutoff and synced, so it is purged and its deletion must still
        // reach the server.
        store.saveNote(note("atCutoff", "a", trashedAt = cutoff, status = SyncStatus.SYNCED))
        // One millisecond inside the retention, so it stays.
        store.saveNote(note("newer", "b", trashedAt = cutoff + 1))
        // Older than the cutoff but never synced, so it is purged with no server deletion queued.
        store.saveNote(note("local", "c", trashedAt = cutoff - 1, status = SyncStatus.LOCAL_ONLY))
        store.saveNote(note("live", "d"))

        // Two notes are purged: the one at the cutoff, which shows the bound is inclusive, and the
        // local-only one.
        assertEquals(2, store.purgeExpiredTrash(30, now, "device"))
        assertEquals(listOf("live", "newer"), store.getNotes().map { it.id }.sorted())
        assertEquals(listOf("atCutoff"), store.getPendingNoteDeletions().map { it.id })
    }

    @Test
    fun aCorruptLocalStateIsKeptAndNeverReadAsEmpty() = runBlocking<Unit> {
        val dir = Files.createTempDirectory("store")
        val store = FileLocalStore(dir.toString(), {}, { it })
        val file = dir.resolve("local-state.json")
        Files.writeString(file, "{\"routes\":")
        // The second read throws too, so the first read neither replaced the file nor cached an
        // empty state.
        repeat(2) { assertThrows(LocalStateCorruptException::class.java) { runBlocking { store.getPendingNoteDeletions() } } }
        assertEquals("{\"routes\":", Files.readString(file))
    }

    @Test
    fun summariesCutTheSnippetAndHideWhatTheGuardHolds() {
        val note = note("n1", "x".repeat(250))
        val shown = gateway.buildNoteSummary(note, null, true)
        assertEquals("n1", shown.title)
        // 250 characters of content are cut to a 200-character snippet.
        assertEquals(200, shown.snippet!!.length)
        // With a guard status that holds the note, the title is empty and the snippet absent, so
        // no content reaches the summary.
        val hidden = gateway.buildNoteSummary(note, GuardStatus(unnamed.AccessSettings(0, 7, false), true), true)
        assertEquals("", hidden.title)
        assertNull(hidden.snippet)
    }

    @Test
    fun anAssetIsReadOnlyWhenEveryNoteCouldBeCheckedForIt() = runBlocking<Unit> {
        PelteLioContainer.encryptedAssetStore.storeAsset("a.png", byteArrayOf(1, 2, 3))
        gateway.localStore.saveNote(note("n1", "![](a.png)"))
        assertEquals(listOf<Byte>(1, 2, 3), gateway.readAsset("a.png").toList())
        // A sealed note that does not open might reference the asset too, so it is refused.
        gateway.localStore.saveNote(note("n2", "enc:v1:not-an-envelope"))
        // The read now fails, although n1 still references the asset and was readable a moment
        // ago.
        assertThrows(AccessLockedException::class.java) { gateway.readAsset("a.png") }
    }

    @Test
    fun theLocalRepositoryIsDeletedOnlyForItsOwnSignedInAccountWhileUnlocked() = runBlocking<Unit> {
        val purger = PelteLioContainer.capacityLazy0.value as RepositoryPurger
        val secrets = PelteLioContainer.getAssets()
        // Not bound to an account, and no cloud to sign in to.
        assertEquals("PURGE_NOT_READY", assertThrows(CodedException::class.java) { runBlocking { purger.purge() } }.code)
        secrets.write(StoreKey.of("cloud.account.binding"), "alice".encodeToByteArray())
        secrets.write(StoreKey.of("cloud.account.session"), "bob".encodeToByteArray())
        // Binding and session name different accounts, so the purge is refused as forbidden while
        // the vault is still unlocked.
        assertEquals("PURGE_FORBIDDEN", assertThrows(CodedException::class.java) { runBlocking { purger.purge() } }.code)
        secrets.write(StoreKey.of("cloud.account.session"), "alice".encodeToByteArray())
        // Binding and session now match, so the next refusal comes from the lock.
        PelteLioContainer.getE2eeManager().lockMemory()
        assertEquals("PURGE_LOCKED", assertThrows(CodedException::class.java) { runBlocking { purger.purge() } }.code)
        // The refused purges left the account binding in place.
        assertEquals("alice", String(secrets.read(StoreKey.of("cloud.account.binding"))!!))
    }
}
