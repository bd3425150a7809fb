/*
 * Checks ownership, login and unlock state, then clears repository data with a 30-second limit,
 * then access, then the key binding. Every clear step runs even after an earlier one fails. Any
 * failure leads to one PURGE_FAILED error at the end.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 删除本机仓库的分步执行器。分步方法为 [checkPurgeAllowed] / [clearData] / [clearAccess]，
 * 由 [purge] 依次调用。
 */
class RepositoryPurger(
        val currentUser: KeyBindingStore,
        val repoOwner: KeyBindingStore,
        val loginStatus: Reactivator,
        val unlockState: KeyBindingStore,
        val authChecker: Reactivator,
        val bindingClearer: KeyBindingStore,
        val repository: ResetSteps,
        val clock: VaultMaintenanceTask,
        val logger: Logger
) {
	suspend fun purge() {
		checkPurgeAllowed()

		// 数据清理阶段最多等待 30s；超时或清理失败都记为失败，但后续清理仍会继续执行。
		var purgeOk = true
		var dataCleared = false

		// The block yields Unit when it completes, so null here means only a timeout; the clear
		// result itself comes back through dataCleared.
		val clearOk = withTimeoutOrNull(30_000L) {
			dataCleared = clearData()
		}
		if (clearOk == null) {
			logger.warn("local purge: data phase timed out (30000ms)")
			purgeOk = false
		} else if (!dataCleared) {
			purgeOk = false
		}
		// clearAccess comes first so it still runs when purgeOk is already false; purgeOk &&
		// clearAccess() would skip it.
		purgeOk = clearAccess() && purgeOk
		try {
			// Only whether get throws matters; the returned value is ignored.
			bindingClearer.get()
		} catch (e: Exception) {
			purgeOk = false
			logger.warn(
					"local purge: binding clear failed (${e.javaClass.simpleName})"
			)
		}
		if (!purgeOk) {
			AppErrors.raise("PURGE_FAILED", "删除本机仓库失败，请重试")
		}
	}

	suspend fun checkPurgeAllowed() {
		val current = currentUser.get() as String?
		val owner = repoOwner.get() as String?
		if (owner != null) {
			// 仓库已有归属账号时，只允许当前登录的同一账号删除。
			if (current != owner) {
				AppErrors.raise("PURGE_FORBIDDEN", "只能删除当前登录账号的本机仓库")
			}
		} else if (!(loginStatus.execute() as Boolean)) {
			AppErrors.raise("PURGE_NOT_READY", "请先登录后再删除本机仓库")
		}
		if (!(unlockState.get() as Boolean)) {
			AppErrors.raise("PURGE_LOCKED", "请先解锁后再删除本机仓库")
		}
	}

	suspend fun clearAccess(): Boolean {
		return try {
			authChecker.execute() as Boolean
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			logger.warn(
					"local purge: clear access failed (${e.javaClass.simpleName})"
			)
			false
		}
	}

	suspend fun clearData(): Boolean {
		return try {
			repository.beginClear()
			repository.deleteMetadataFiles()
			repository.finishClear()
			repository.syncer.execute()
			true
		} catch (e: CancellationException) {
			// Rethrown so a timeout in purge reaches withTimeoutOrNull as null instead of being
			// logged as a clear failure.
			throw e
		} catch (e: Exception) {
			logger.warn("local purge: data clear failed (${e.javaClass.simpleName})")
			false
		}
	}

}
