/*
 * Runs one action chosen by the kind byte fixed at construction, returning that action's value or
 * Unit. Kinds 1 and 2 both call syncNow. Kinds 6 and 7 hand maintenance tasks to
 * DispatchHelpers.f0 on Dispatchers.IO. Any other value outside 0–7 saves GeneralSettings(0, 7,
 * false) and refreshes content access.
 */
package unnamed

import unnamed.AccessSettings as GeneralSettings
import unnamed.PelteLioContainer as AppContainer
import kotlinx.coroutines.Dispatchers

/**
 * 按 [kind] 选择执行的一组后台任务。
 */
open class LocalSyncTask(
    private val kind: Byte,
) {
    /**
     * Byte to Int keeps the sign, so negative kinds fall to the else branch.
     */
    suspend operator fun invoke(): Any? = when (kind.toInt()) {
        0 -> AppContainer.getConfigStore().getGeneralSettings().normalized().interval
        1 -> {
            AppContainer.syncServiceLazy.value.syncNow()
            Unit
        }
        2 -> {
            AppContainer.syncServiceLazy.value.syncNow()
            Unit
        }
        3 -> {
            val flags = AppContainer.getSettings().preferences().syncFlags.current()
            // verifyRemote is reached only when syncFlags is enabled; otherwise kind 3 returns
            // false without contacting the remote.
            if (!flags.enabled) {
                // 默认关闭时直接返回 false。
                false
            } else {
                AppContainer.getSettings().verifyRemote()
            }
        }
        4 -> AppContainer.getSettings().loadRemoteState()
        5 -> {
            AppContainer.getSettings().syncRemote()
            Unit
        }
        6 -> DispatchHelpers.f0(Dispatchers.IO, VaultMaintenanceTask(2, null, 8.toByte()))
        7 -> DispatchHelpers.f0(Dispatchers.IO, StorageCleanupTask(2, null, 3.toByte()))
        else -> {
            AppContainer.getConfigStore().saveGeneralSettings(GeneralSettings(0, 7, false))
            AppContainer.getContentAccess().refresh()
            Unit
        }
    }
}
