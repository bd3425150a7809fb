package unnamed

/** Percentiles of the request timings that SyncPerfCollector sums up. */
object Percentiles {
    /**
     * The [p]th percentile of [values] by the nearest-rank method: the smallest value with at
     * least p% of the values at or below it. 0 for no values.
     */
    fun percentile(p: Int, values: List<Long>): Long {
        if (values.isEmpty()) return 0L
        val sorted = values.sorted()
        val rank = Math.ceil(p / 100.0 * sorted.size).toInt().coerceIn(1, sorted.size)
        return sorted[rank - 1]
    }
}
