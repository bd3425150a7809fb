package unnamed

/**
 * User-facing messages of the app's error codes, and (under the same renamed name) kotlin's char
 * test that FileNameRules uses.
 */
object StringTable {
    private val messages =
        mapOf(
            "BIOMETRIC_UNAVAILABLE" to "\u6307\u7eb9\u89e3\u9501\u4e0d\u53ef\u7528",
            "BIOMETRIC_NOT_ENROLLED" to "\u672c\u673a\u672a\u5f55\u5165\u6307\u7eb9",
            "BIOMETRIC_CANCELED" to "\u5df2\u53d6\u6d88\u6307\u7eb9\u9a8c\u8bc1",
            "BIOMETRIC_LOCKOUT" to "\u6307\u7eb9\u5c1d\u8bd5\u6b21\u6570\u8fc7\u591a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5",
            "BIOMETRIC_INVALIDATED" to "\u6307\u7eb9\u5df2\u53d8\u66f4\uff0c\u8bf7\u7528\u53e3\u4ee4\u89e3\u9501\u540e\u91cd\u65b0\u5f00\u542f",
            "E2EE_LOCKED" to "\u672a\u89e3\u9501\uff1a\u672c\u673a\u4fbf\u7b7e\u4e0e\u5206\u7c7b\u4e3a\u53ea\u8bfb",
            "ACCESS_LOCKED" to "\u5185\u5bb9\u5df2\u9501\u5b9a",
        )

    /** The message for [code]; an unknown code is its own message. */
    @JvmStatic
    fun messageFor(code: String): String = messages[code] ?: code

    /** kotlin.text.CharsKt.isWhitespace(c), as FileNameRules calls it. */
    @JvmStatic
    fun isSeparator(c: Char): Boolean = c.isWhitespace()

    /** A character that no URL of the cloud settings may hold: whitespace or a control character. */
    @JvmStatic
    fun isUnsafeChar(c: Char): Boolean = c.isWhitespace() || c.isISOControl()

    /** kotlin.text's checkRadix(radix): the radix itself, if Integer.toString can use it (2..36); else it throws. */
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX}..${Character.MAX_RADIX}")
        }
        return radix
    }
}
