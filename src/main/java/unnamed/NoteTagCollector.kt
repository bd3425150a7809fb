/*
 * Builds tag summaries by merging the labels of non-trashed notes with the folder list, matching
 * names case-insensitively after trimming. Note labels are counted first. Non-deleted folders then
 * claim their keys along with their color, and labels with no folder fill in the rest uncolored.
 * The result is sorted with SortOrderComparator(5).
 */
package unnamed

class NoteTagCollector(
    private val store: NoteGateway,
    private val hideCounts: Boolean,
    private val filter: TagFilter?,
) {
    suspend fun collect(): Collection<TagSummary> {
        val counts = LinkedHashMap<String, Int>()
        val nameByKey = HashMap<String, String>()

        val allNotes = store.localStore.loadAllNotes()
        for (note in allNotes) {
            if (note.trashedAt != null) continue
            val label = note.folderName?.trim().orEmpty()
            if (label.isEmpty()) continue

            // Keys are lowercased, so "Work", " work" and "WORK" share the key "work" with count 3
            // and keep "Work", the first spelling seen, as the label.
            val key = label.lowercase()
            // The key is registered at 0 even when hideCounts is set, so the label still gets a
            // summary.
            counts.putIfAbsent(key, 0)
            if (!hideCounts) {
                counts[key] = counts.getValue(key) + 1
            }
            nameByKey.putIfAbsent(key, label)
        }

        val mergedSummaries = LinkedHashMap<String, TagSummary>()
        
        // Explicit folders go in first and carry their color
        val folderList = store.localStore.getFolderList()
        for (folder in folderList) {
            if (folder.deleted) continue
            val name = folder.name.trim()
            if (name.isEmpty()) continue
            val key = name.lowercase()
            
            val count = counts[key] ?: 0
            // Counts are shown only when hideCounts is false and the filter is null or its
            // showCounts is not false.
            val uniqueCount = if (!hideCounts && (filter?.showCounts != false)) count else null
            // Plain assignment rather than putIfAbsent: a later folder with the same key replaces
            // an earlier one. A folder with no notes gets count 0.
            mergedSummaries[key] = TagSummary(
                label = name,
                count = uniqueCount,
                color = folder.color,
                isSnClassType = FolderMetaUtils.isSameFolderName(name, "\u968f\u7b14"),
                isSystemDefault = FolderMetaUtils.DEFAULT_FOLDERS.any { FolderMetaUtils.isSameFolderName(name, it) },
            )
        }
        
        // Add remaining tags not explicitly designated as folders
        for ((key, count) in counts) {
            val label = nameByKey.getValue(key)
            val uniqueCount = if (!hideCounts && (filter?.showCounts != false)) count else null
            mergedSummaries.putIfAbsent(
                key,
                TagSummary(
                    label = label,
                    count = uniqueCount,
                    color = null,
                    isSnClassType = FolderMetaUtils.isSameFolderName(label, "\u968f\u7b14"),
                    isSystemDefault = FolderMetaUtils.DEFAULT_FOLDERS.any { FolderMetaUtils.isSameFolderName(label, it) },
                )
            )
        }

        return mergedSummaries.values.sortedWith(SortOrderComparator(5))
    }
}
