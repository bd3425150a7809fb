/*
 * When launched in a LaunchScope, passes its fixed progress value to the store behind
 * syncer.holder.
 */
package unnamed

class ProgressListener(
    private val syncer: NoteSyncer,
    private val progress: Int,
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        syncer.holder.store.onProgress(progress)
    }
}
