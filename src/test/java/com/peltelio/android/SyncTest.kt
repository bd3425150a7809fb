/*
 * Runs full sync rounds between the app and a WebDAV test server, with a fresh server folder for
 * each test instance. A second device is played in two ways: by wiping local data with
 * TestDevice.resetVault and syncing again, or by writing to the server through a separate
 * WebDavNoteStore. The page is driven with PageCalls as the editor would drive it. sync() runs
 * RemoteNoteApi.runSync on the activity, whose SyncSummary counts uploads, downloads, conflicts
 * and remote deletions. The tests cover encrypted notes, a folder move and an image reaching a new
 * device, edits and deletions made elsewhere, a change on both sides becoming a conflict that can
 * be resolved either way, and a sync with no server being blocked.
 */
package com.peltelio.android

import com.peltelio.android.PageCalls.code
import com.peltelio.android.PageCalls.value
import com.peltelio.core.model.Note
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import com.peltelio.core.sync.SyncSummary
import unnamed.PelteLioContainer
import unnamed.RemoteNoteApi
import unnamed.SyncBlockReason
import unnamed.SyncStatus
import unnamed.WebDavNoteStore

/** Notes, folders, images and the key box travel between two devices through the server. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val server = TestDevice.webDavServer()
    private val folder = "sync-" + UUID.randomUUID()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var page: PageCalls

    @Before
    fun start() {
        controller = TestDevice.start()
        page = PageCalls(controller.get(), null)
    }

    @After
    fun stop() = controller.close()

    /** This device's WebDAV settings: the test's folder on the local server. */
    private fun configure() {
        value(page.call("saveWebDavSettings", server.getProperty("url"), server.getProperty("user"), folder, true, server.getProperty("password")))
    }

    /** Another device's hand on the server. */
    private fun elsewhere() =
        WebDavNoteStore(PelteLioContainer.noteStoreConfig, server.getProperty("url"), folder, server.getProperty("user"), server.getProperty("password"))

    /** A sync run, as SyncWorker starts it. */
    private fun sync(): SyncSummary = runBlocking { RemoteNoteApi.create(controller.get()).runSync() }

    /**
     * value unwraps the page call's result. List calls such as listNotes and listTrash return a
     * JSON array of note rows.
     */
    private fun notes(call: String): JSONArray = value(page.call(call)) as JSONArray

    private fun titles(call: String): Map<String, String> {
        val rows = notes(call)
        // Builds an id to title map from the rows. With associate, a repeated id would keep its
        // last row.
        return (0 until rows.length()).associate { rows.getJSONObject(it).getString("id") to rows.getJSONObject(it).getString("title") }
    }

    @Test
    fun notesImagesAndTheKeyBoxArriveOnASecondDeviceWithEditsAndDeletions() = runBlocking<Unit> {
        val (shopping, ideas, photo) = List(3) { UUID.randomUUID().toString() }
        value(page.call("setupE2ee", "correct horse battery"))
        configure()
        value(page.call("saveNote", shopping, "Shopping\nmilk"))
        value(page.call("saveNote", ideas, "Ideas\na roof garden"))
        value(page.call("moveNote", ideas, "Projects"))
        // The file goes in as if the user picked it. The returned name is what the note's Markdown
        // references, so the photo note makes the sync upload exactly one asset.
        val image = (value(page.pickImages(listOf(File("examples/images/red.png")))[0]) as JSONObject).getString("name")
        value(page.call("saveNote", photo, "Photo\n![]($image)"))
        val first = sync()
        assertEquals(3, first.uploaded)
        assertEquals(1, first.assetsUploaded)

        // A second device: new local data, the same server folder and passphrase.
        TestDevice.resetVault()
        configure()
        assertEquals(3, sync().downloaded)
        // Before unlocking, a downloaded note lists with an empty title. After
        // unlockWithPassphrase succeeds, all three titles show.
        assertEquals("", titles("listNotes")[shopping])
        assertEquals(true, value(page.call("unlockWithPassphrase", "correct horse battery", false)))
        assertEquals(mapOf(shopping to "Shopping", ideas to "Ideas", photo to "Photo"), titles("listNotes"))
        assertEquals("Projects", (value(page.call("getNote", ideas)) as JSONObject).getString("folderName"))
        // The image came down with the notes and reads back as a data URL of type PNG.
        assertTrue((value(page.call("readImage", image)) as String).startsWith("data:image/png"))

        // Elsewhere the shopping note is edited and the ideas are deleted.
        val remote = elsewhere()
        val e2ee = PelteLioContainer.getE2eeManager()
        val stored = PelteLioContainer.getLocalStore().getNote(shopping)!!
        val etag = remote.readNoteEtag(shopping, "")!!
        // The edit is made the way the server would hold it: the title goes through encryptText
        // and the content through sealContent with this device's E2EE manager, and updatedAt is
        // 1000 ms later than the stored note.
        val edited = Note.copy(stored, e2ee.encryptText("Shopping list"), e2ee.sealContent("Shopping list\nmilk, eggs"),
            stored.updatedAt + 1000, null, null, null, null, 0x6060)
        // Written on the ETag just read, so the remote edit must not conflict.
        assertEquals(false, remote.putNote(edited, "", etag).conflict)
        // The note is deleted under "Projects", the folder it was moved to before the first sync.
        remote.deleteNote(ideas, "Projects")
        val second = sync()
        assertEquals(1, second.downloaded)
        // The remote deletion sends the note to the local trash, which is why it shows up in
        // listTrash afterwards.
        assertEquals(1, second.trashedByRemoteDeletion)
        assertEquals("Shopping list\nmilk, eggs", (value(page.call("getNote", shopping)) as JSONObject).getString("content"))
        assertEquals(listOf(ideas), titles("listTrash").keys.toList())
    }

    @Test
    fun aNoteChangedOnBothSidesIsAConflictThatKeepsTheLocalText() = runBlocking<Unit> {
        val id = UUID.randomUUID().toString()
        configure()
        value(page.call("setupE2ee", "pass"))
        value(page.call("saveNote", id, "Draft\none"))
        sync()
        val remote = elsewhere()
        val etag = remote.readNoteEtag(id, "")!!
        val theirs = Note.copy(PelteLioContainer.getLocalStore().getNote(id)!!, null, PelteLioContainer.getE2eeManager().sealContent("Draft\ntheirs"),
            System.currentTimeMillis(), null, null, null, null, 0x6062)
        remote.putNote(theirs, "", etag)
        // Saving locally after the server copy changed means both sides differ from what the last
        // sync saw.
        value(page.call("saveNote", id, "Draft\nmine"))

        assertEquals(1, sync().conflicts)
        assertEquals(SyncStatus.CONFLICT, PelteLioContainer.getLocalStore().getNote(id)!!.syncStatus)
        // The conflict keeps the local text as the note's content, while conflictVersions offers
        // both sides.
        assertEquals("Draft\nmine", (value(page.call("getNote", id)) as JSONObject).getString("content"))
        val versions = value(page.call("conflictVersions", id)) as JSONObject
        assertEquals("Draft\nmine", versions.getJSONObject("local").getString("content"))
        assertEquals("Draft\ntheirs", versions.getJSONObject("remote").getString("content"))

        // Keeping the server's version ends the conflict here; keeping the local one writes it there.
        value(page.call("resolveConflict", id, "remote"))
        assertEquals("Draft\ntheirs", (value(page.call("getNote", id)) as JSONObject).getString("content"))
        assertEquals(SyncStatus.SYNCED, PelteLioContainer.getLocalStore().getNote(id)!!.syncStatus)
        value(page.call("saveNote", id, "Draft\nmine again"))
        remote.putNote(Note.copy(theirs, null, PelteLioContainer.getE2eeManager().sealContent("Draft\ntheirs again"), System.currentTimeMillis(),
            null, null, null, null, 0x6062), "", remote.readNoteEtag(id, ""))
        assertEquals(1, sync().conflicts)
        value(page.call("resolveConflict", id, "local"))
        // Resolving with "local" uploads the local text, so the following sync has nothing to
        // download. The remote side then reads "Draft\nmine again".
        assertEquals(0, sync().downloaded)
        assertEquals("Draft\nmine again", (value(page.call("conflictVersions", id)) as JSONObject).getJSONObject("remote").getString("content"))
        // Only "local" and "remote" are accepted as resolutions; anything else comes back with the
        // error code INVALID_ARGUMENT.
        assertEquals("INVALID_ARGUMENT", code(page.call("resolveConflict", id, "both")))
    }

    @Test
    fun withoutAServerTheSyncIsBlocked() {
        // This test never calls configure(), so with no WebDAV credentials saved the run is
        // blocked and no transfer is attempted.
        assertEquals(SyncBlockReason.NO_CREDENTIALS, sync().blocked)
    }
}
