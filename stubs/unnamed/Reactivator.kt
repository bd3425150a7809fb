// Adapter: Reactivator stands for a kotlin suspend lambda `suspend () -> Any?` (on the JVM a
// Function1<Continuation, Any?>); the renamed code calls invoke as fetchCode and execute.
package unnamed

interface Reactivator : suspend () -> Any? {
    /** invoke(), as an Int. */
    suspend fun fetchCode(): Int = invoke() as Int

    /** invoke(). */
    suspend fun execute(): Any? = invoke()
}
