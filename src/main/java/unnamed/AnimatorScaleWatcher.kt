/*
 * Streams the global animator duration scale into a producer. It registers a content observer on
 * the given URI, sends a freshly read scale each time the change source yields, and unregisters
 * the observer when the loop ends or throws.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.channels.ProducerScope

internal class AnimatorScaleWatcher(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val observer: ChangeObserver,
    private val scope: EventChannel<Unit>,
    private val context: Context
) : suspend (ProducerScope<Float>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<Float>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            // Each change signal re-reads the current animator scale.
            val changes = FlowSource(scope)
            while (changes.hasNext()) {
                changes.next()
                // Falls back to 1f when the setting has no stored value.
                val scale = Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1f
                )
                producer.send(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}
