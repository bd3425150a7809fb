// Adapter: DispatchHelpers.f0 stands for kotlinx.coroutines.withContext, as the Java helper j00.f0
// that LocalSyncTask calls (Kotlin can't call a Java static as a suspend function); LocalSyncTask.kt
// imports it under j00's name.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

object DispatchHelpers {
    /**
     * kotlinx.coroutines.withContext(context, block), the block being a suspend lambda group built
     * by its (arity, completion, tag) constructor: a Function2 of (receiver, continuation).
     */
    suspend fun f0(context: CoroutineContext, block: Function2<Any?, Continuation<Any?>, Any?>): Any? =
        withContext(context) {
            suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(this, continuation) }
        }
}
