package unnamed

/** Makes a value safe to send as an HTTP header value. */
object HeaderSanitizer {
    /**
     * Keeps only visible ASCII and spaces (a CR or LF would end the header, and OkHttp-style
     * clients reject other characters), then trims. Returns null when nothing is left, so the
     * caller leaves the header off.
     */
    fun sanitize(value: String?): String? {
        if (value == null) return null
        val cleaned = value.filter { it in ' '..'~' }.trim()
        return cleaned.ifEmpty { null }
    }
}
