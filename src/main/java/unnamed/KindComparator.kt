package unnamed

import com.peltelio.core.sync.SyncPerfSlowRequest

/**
 * R8 group of comparators, built as KindComparator(tag), also named SortOrderComparator. Tags:
 * - 5 (NoteTagCollector): tags with the default folders first, in their order, then by name
 *   ignoring case;
 * - 17 (SyncPerfCollector): slow requests ordered by duration, slowest first, so the list keeps
 *   the slowest five at its head.
 */
class KindComparator(private val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        when (kind.toInt()) {
            5 -> tagOrder.compare(a as TagSummary, b as TagSummary)
            17 -> (b as SyncPerfSlowRequest).ms.compareTo((a as SyncPerfSlowRequest).ms)
            else -> throw IllegalArgumentException("KindComparator: unknown tag $kind")
        }
}

private val tagOrder: Comparator<TagSummary> =
    compareBy<TagSummary> { tag ->
        FolderMetaUtils.DEFAULT_FOLDERS.indexOfFirst { FolderMetaUtils.isSameFolderName(tag.label, it) }
            .let { if (it < 0) Int.MAX_VALUE else it }
    }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.label }
