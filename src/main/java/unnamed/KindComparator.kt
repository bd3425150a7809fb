package unnamed

import com.peltelio.core.sync.SyncPerfSlowRequest

/**
 * R8 group of comparators, built as KindComparator(tag). Only tag 17 is constructed
 * (SyncPerfCollector): slow requests ordered by duration, slowest first, so the list keeps the
 * slowest five at its head.
 */
class KindComparator(private val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        when (kind.toInt()) {
            17 -> (b as SyncPerfSlowRequest).ms.compareTo((a as SyncPerfSlowRequest).ms)
            else -> throw IllegalArgumentException("KindComparator: unknown tag $kind")
        }
}
