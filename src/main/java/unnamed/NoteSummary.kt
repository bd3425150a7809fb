package unnamed

/**
 * A note as the library lists it (bz1 in the renamed code): title and snippet already decrypted
 * (or empty when hidden or locked), [syncStatus] as the enum name, [snippet] null when there is
 * none or the note is hidden.
 */
data class NoteSummary(
    val id: String,
    val title: String,
    val folderName: String?,
    val updatedAt: Long,
    val trashedAt: Long?,
    val syncStatus: String,
    val createdAt: Long,
    val snippet: String?,
    val exportable: Boolean,
)
