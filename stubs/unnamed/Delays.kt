// Adapter: Delays stands for kotlinx.coroutines' DelayKt, as the renamed code calls its delay.
package unnamed

object Delays {
    /** kotlinx.coroutines.delay(timeMillis). */
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
