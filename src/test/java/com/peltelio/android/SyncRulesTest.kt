/*
 * Checks, against a WebDAV test server, the store-level rules that sync depends on, using a server
 * folder with a random name for each test instance. A WebDavNoteStore built directly on that
 * folder acts on the server, while the app, told to use the same folder through the page call
 * saveWebDavSettings, syncs against it. The first test drives the store alone: ETag-conditional
 * note writes, re-creating a folder, create-only key box writes and read-modify-write of the
 * folders metadata. The second saves notes through the page, syncs with RemoteNoteApi.runSync, and
 * checks that a small batch of server-side deletions is applied while a large one is held back.
 */
package com.peltelio.android

import com.peltelio.android.PageCalls.value
import com.peltelio.core.crypto.KdfParams
import com.peltelio.core.crypto.KeyBox
import com.peltelio.core.model.FolderMeta
import com.peltelio.core.model.Note
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import unnamed.E2eePreconditionException
import unnamed.FoldersMeta
import unnamed.PelteLioContainer
import unnamed.RemoteNoteApi
import unnamed.SyncStatus
import unnamed.WebDavNoteStore

/** The rules that sync rests on: strong ETags and conditional writes, and the deletion guard. */
@RunWith(RobolectricTestRunner::class)
class SyncRulesTest {
    private val server = TestDevice.webDavServer()
    /**
     * The random suffix keeps each test instance in its own server folder, so notes left by other
     * tests are never seen.
     */
    private val folder = "rules-" + UUID.randomUUID()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var page: PageCalls

    @Before
    fun start() {
        // TestDevice.start gives the running activity, and PageCalls sends calls to it the way the
        // page does. The WebDAV settings are saved before every test, so each sync uses this
        // test's folder.
        controller = TestDevice.start()
        page = PageCalls(controller.get(), null)
        // The server's certificate is self-signed.
        value(page.call("saveWebDavSettings", server.getProperty("url"), server.getProperty("user"), folder, true, server.getProperty("password")))
    }

    @After
    fun stop() = controller.close()

    /**
     * A separate client on the same server folder, built with the container's store config, that
     * changes the server without going through the app.
     */
    private fun store() =
        WebDavNoteStore(PelteLioContainer.noteStoreConfig, server.getProperty("url"), folder, server.getProperty("user"), server.getProperty("password"))

    @Test
    fun writesAreConditionalOnTheStrongEtagOfTheLastRead() = runBlocking<Unit> {
        val store = store()
        store.ensureRoot()
        val note = Note("00000000-0000-4000-8000-0000000000aa", "t", "one", 1L, 1L, "device", SyncStatus.PENDING, null, 0)
        // A null expected ETag creates the note. The ETag returned must be strong, starting with a
        // quote and not with W/, because later writes are conditioned on it.
        val created = store.putNote(note, "", null)
        assertFalse(created.conflict)
        assertTrue(created.etag!!.startsWith("\"") && !created.etag!!.startsWith("W/"))
        // A write carrying the ETag from the create matches the server's version, so it succeeds
        // and returns a new ETag.
        val changed = store.putNote(Note.copy(note, null, "two", 2L, null, null, null, null, 0x6062), "", created.etag)
        assertFalse(changed.conflict)
        // A write over a version that changed meanwhile is refused.
        assertTrue(store.putNote(Note.copy(note, null, "three", 3L, null, null, null, null, 0x6062), "", created.etag).conflict)
        // The refused write left the server untouched: its current ETag is still the one from the
        // last successful change.
        assertEquals(changed.etag, store.readNoteEtag(note.id, ""))

        // A folder deleted and made again takes notes once more.
        store.ensureFolder("Trip")
        store.deleteFolder("Trip")
        store.ensureFolder("Trip")
        val trip = Note("00000000-0000-4000-8000-0000000000ab", "t", "trip", 4L, 4L, "device", SyncStatus.PENDING, null, 0)
        assertFalse(store.putNote(trip, "Trip", null).conflict)

        // The key box is written create-only: a second one is refused.
        val box = KeyBox("c2FsdHNhbHRzYWx0c2FsdA==", KdfParams(), "a", "b", null, 1L, 1L)
        store.writeE2eeKeyBoxCas(box, "", true)
        // assertThrows takes a plain lambda, so the suspending call needs its own runBlocking
        // inside it.
        assertThrows(E2eePreconditionException::class.java) { runBlocking { store.writeE2eeKeyBoxCas(box, "", true) } }

        // folders.json is read, changed and written back on the version that was read.
        store.updateFoldersMeta { FoldersMeta(it.folders + FolderMeta("A", null, 1L, false)) }
        // Each update starts from what the previous one wrote. Had the second read a stale
        // version, A would be lost, so the result must be exactly A then B.
        store.updateFoldersMeta { FoldersMeta(it.folders + FolderMeta("B", null, 2L, false)) }
        assertEquals(listOf("A", "B"), store.readFoldersMeta().folders.map { it.name })
    }

    @Test
    fun theDeletionGuardHoldsBackMostNotesVanishingFromTheServer() = runBlocking<Unit> {
        value(page.call("setupE2ee", "pass"))
        val ids = List(12) { UUID.randomUUID().toString() }
        ids.forEach { value(page.call("saveNote", it, "Note $it")) }
        val api = RemoteNoteApi.create(controller.get())
        // Twelve notes saved through the page must all upload in one run, so the server holds
        // exactly these before any deletion.
        assertEquals(12, api.runSync().uploaded)

        // A few deletions pass: below deleteMinCount the guard does not hold.
        val store = store()
        ids.take(2).forEach { store.deleteNote(it, "") }
        // Two of the twelve removed on the server: the next sync moves both to the local trash.
        assertEquals(2, api.runSync().trashedByRemoteDeletion)

        // All the rest vanishing is held back.
        ids.drop(2).forEach { store.deleteNote(it, "") }
        val guarded = api.runSync()
        assertTrue(guarded.deletedSkipped)
        assertEquals(0, guarded.trashedByRemoteDeletion)
        // The ten held-back notes must still have no trashedAt. For example, if
        // TestDevice.noteCount() returns 12 and all ten are untrashed, the result is 12 - 10 = 2.
        assertEquals(2, TestDevice.noteCount() - ids.drop(2).count { PelteLioContainer.getLocalStore().getNote(it)!!.trashedAt == null })
    }
}
