// Stand-in: Failures holds R8's outlined argument and state checks: it builds the failure message and throws.
package unnamed

object Failures {
    /** Throws IllegalArgumentException(message + value + suffix), the suffix given as a char code. */
    @JvmStatic
    fun invalidArgument(value: Int, message: String, suffix: Int) {
        throw IllegalArgumentException(message + value + suffix.toChar())
    }

    /** Kotlin's failing check() with no message: IllegalStateException("Check failed."). */
    @JvmStatic
    fun raise(): Nothing = throw IllegalStateException("Check failed.")
}
