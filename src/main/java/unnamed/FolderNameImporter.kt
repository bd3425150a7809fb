/*
 * Imports a list of folder names into the repository's local store and returns how many were
 * imported and how many were rejected. Each name is checked in order: it must be non-empty after
 * trimming, at most 64 characters long, accepted by normalize, and not a case-insensitive repeat.
 * Any failed check adds one error and skips the name. A name that passes updates a matching stored
 * folder or creates a new one.
 */
package unnamed

import com.peltelio.core.model.FolderMeta
import java.util.Locale

public class FolderNameImporter(private val names: List<String>, private val repository: NoteGateway, private val folderName: String) {
    public suspend fun run(): SyncResult {
        var errors: Int = 0
        var imported: Int = 0
        // lower-cased names already handled, so duplicates count as errors
        val processed: HashSet<String> = HashSet()
        for (rawName: String in this.names) {
            val nameok: String = StringUtils.trim(rawName).toString()
            if (nameok.length == 0) {
                errors++
            } else {
                if (nameok.length > 64) {
                    errors++
                } else {
                    // A null result means the name cannot be normalized, so it counts as an error.
                    val normalized: String? = LocalStoreLookup.normalize(repository.localStore, nameok)
                    if (normalized == null) {
                        errors++
                    } else {
                        // Locale.ROOT makes the key the same on every device locale, so "Work" and
                        // "WORK" give one key.
                        val key: String = normalized.lowercase(Locale.ROOT)
                        if (!processed.add(key)) {
                            errors++
                        } else {
                            // The list is read again for each name, so a folder upserted earlier
                            // in this loop can be matched.
                            val existing: Iterable<FolderMeta> = repository.localStore.getFolderList()
                            val match: FolderMeta? = existing.firstOrNull({ folder: FolderMeta -> NameMatcher.matches(folder.name, normalized) })
                            val timestamp: Long = (repository.fallbackValue.get() as Number).toLong()
                            // A match keeps its stored identity and takes the new folder name and
                            // timestamp; otherwise a new folder is built with the flag set to
                            // false.
                            val folder: FolderMeta = if (match != null) FolderMetaFactory.update(match, this.folderName, timestamp) else FolderMeta(normalized, this.folderName, timestamp, false)
                            repository.localStore.upsertFolder(folder)
                            imported++
                        }
                    }
                }
            }
        }
        return SyncResult(imported, errors)
    }
}
