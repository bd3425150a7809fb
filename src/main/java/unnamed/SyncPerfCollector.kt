/*
 * Gathers per-method timing and payload-size samples for sync requests and turns them into a
 * SyncPerfSummary. record and summarize run under the same coroutine Mutex, so the maps, lists and
 * extremes are only touched while it is held. record upper-cases the method, bumps counters,
 * appends capped samples, tracks the lowest and highest order among requests with an id, and keeps
 * a short slow-request list. summarize copies that state into per-method percentile stats.
 */
package unnamed

import com.peltelio.core.sync.SyncPerfMethodStat
import com.peltelio.core.sync.SyncPerfSlowRequest
import com.peltelio.core.sync.SyncPerfSummary
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

class SyncPerfCollector {
    private val mutex = Mutex()
    private val countsByKey = mutableMapOf<String, Int>()
    private val durationsByKey = mutableMapOf<String, MutableList<Long>>()
    private val bytesByKey = mutableMapOf<String, MutableList<Long>>()
    private val slowRequests = mutableListOf<SyncPerfSlowRequest>()
    private var lastLabel: String? = null
    private val failuresByTag = mutableMapOf<String, Int>()
    /**
     * Monitor for sequence alone. record takes it while already holding mutex, so it shares one
     * counter with requestSeq users.
     */
    val lock = Any()
    private var sequence: Long = 0L
    /** The request counter, under its callers' name; WebDavNoteStore advances it under [lock]. */
    var requestSeq: Long by this::sequence
    private var minTimeLabel: String? = null
    private var minTime: Long = Long.MAX_VALUE
    private var maxTimeLabel: String? = null
    private var maxTime: Long = Long.MIN_VALUE
    private var totalCount: Int = 0

    suspend fun record(method: String, path: String, durationMs: Long, status: Int, label: String?, requestId: String?, order: Long, payloadBytes: Long, protocolTag: String?) {
        mutex.withLock {
            val m = method.uppercase(Locale.ROOT)
            totalCount += 1
            countsByKey[m] = (countsByKey[m] ?: 0) + 1
            if (!protocolTag.isNullOrBlank()) {
                // This counts every record that carries a non-blank tag, whatever its status.
                failuresByTag[protocolTag] = (failuresByTag[protocolTag] ?: 0) + 1
            }
            val list = durationsByKey.getOrPut(m) { mutableListOf() }
            // Samples stop at 20000 per method while countsByKey keeps counting, so a method's
            // count can exceed its sample list.
            if (list.size < 20000) {
                list.add(durationMs)
            }
            val bytesList = bytesByKey.getOrPut(m) { mutableListOf() }
            if (bytesList.size < 20000) {
                bytesList.add(payloadBytes)
            }
            if (!label.isNullOrBlank()) {
                lastLabel = label
            }
            // A negative order means the caller has none; assign the next sequence number.
            val order = if (order >= 0L) {
                order
            } else {
                synchronized(lock) {
                    sequence += 1
                    sequence
                }
            }
            // Only requests with an id take part in the min/max. For example, orders 7, 3 and 9
            // leave minTime 3 and maxTime 9, each labelled with its request id.
            if (!requestId.isNullOrBlank()) {
                if (order < minTime) {
                    minTime = order
                    minTimeLabel = requestId
                }
                if (order > maxTime) {
                    maxTime = order
                    maxTimeLabel = requestId
                }
            }
            // Keep at most 5 slow requests; once full, only a request slower than the last entry gets in.
            if (slowRequests.size < 5 || durationMs > slowRequests.last().ms) {
                // The query string and fragment are dropped, so /a?x=1#f is stored as /a.
                val cleanPath = path.substringBefore('?').substringBefore('#')
                slowRequests.add(SyncPerfSlowRequest(m, cleanPath, durationMs, status, requestId, protocolTag))
                if (slowRequests.size > 1) {
                    slowRequests.sortWith(KindComparator(17.toByte()))
                }
                // Adding and then sorting leaves up to 6 entries, and trimming from the end brings
                // the list back to 5.
                while (slowRequests.size > 5) {
                    slowRequests.removeAt(slowRequests.size - 1)
                }
            }
        }
    }

    suspend fun summarize(): SyncPerfSummary {
        return mutex.withLock {
            val byMethod = LinkedHashMap<String, SyncPerfMethodStat>()
            for (key in durationsByKey.keys.toList()) {
                val durations = durationsByKey.getValue(key).toList()
                val bytes = bytesByKey[key]?.toList() ?: emptyList()
                // Falls back to the number of samples when no counter exists for the key.
                val count = countsByKey[key] ?: durations.size
                byMethod[key] = SyncPerfMethodStat(
                    count,
                    Percentiles.percentile(50, durations),
                    Percentiles.percentile(95, durations),
                    Percentiles.percentile(99, durations),
                    durations.lastOrNull() ?: 0L,
                    Percentiles.percentile(50, bytes),
                    Percentiles.percentile(95, bytes),
                    bytes.lastOrNull() ?: 0L
                )
            }
            SyncPerfSummary(
                totalCount,
                byMethod,
                slowRequests.toList(),
                lastLabel,
                minTimeLabel,
                maxTimeLabel,
                failuresByTag.toMap()
            )
        }
    }

    companion object {
    }
}
