package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.PelteLioContainer as AppServices

suspend fun runPrimaryTask(): Any? {
    return probe()
}

suspend fun loadSettings(): Any? {
    val settings = AppServices.getConfigStore()
    return settings.readCloudSettings()
}

suspend fun probe(): StartupGate {
    val configs = AppServices.getConfigStore()
    // Read on every call; nothing is cached between probes.
    val resolvedConfig = configs.readCloudSettings()
    val signedIn = com.peltelio.core.cloud.CloudSessionStore(AppServices.getAssets()).viewSession().authenticated
    return StartupGate.of(resolvedConfig, signedIn, TaggedHolder(AppServices.getAssets()).isAccountBindingMismatch())
}

/**
 * Suspend lambda group of the start-up gate. MainActivity starts `new ProbeContinuation(2, null, 1)`
 * with async on Dispatchers.IO and hands the Deferred to the editor screen (ir1.e).
 *
 * Tag 1, the only one constructed, runs the group's primary task: the gate for the stored cloud
 * settings ([StartupGate]). arity (2: the scope and the continuation) and completion keep the call
 * shape of kotlin's SuspendLambda; as a suspend function type this class gets its continuation when
 * the coroutine starts.
 */
class ProbeContinuation(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val tag: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (tag) {
            1.toByte() -> runPrimaryTask()
            else -> throw NoWhenBranchMatchedException()
        }
}
