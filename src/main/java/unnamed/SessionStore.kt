package unnamed

/**
 * The cloud account binding kept in the secret store: the account this device's local data is
 * bound to ("cloud.account.binding") and the account now signed in ("cloud.account.session"),
 * each with its sign-in provider. (R8 merged this class into TaggedHolder as its kind 13.)
 */
class SessionStore(private val secrets: SecretCipher) {
    /**
     * True only when both binding and session are present and differ in account or provider. A
     * missing provider reads as "wechat", so an absent provider matches an explicit "wechat".
     */
    fun isAccountBindingMismatch(): Boolean {
        val binding = readCloudValue("cloud.account.binding") ?: return false
        val session = readCloudValue("cloud.account.session") ?: return false
        if (binding == session) {
            val bindingProvider = readCloudValue("cloud.account.binding.provider") ?: "wechat"
            val sessionProvider = readCloudValue("cloud.account.session.provider") ?: "wechat"
            if (bindingProvider == sessionProvider) return false
        }
        return true
    }

    /** The trimmed value under [key], or null when it is missing or blank. */
    fun readCloudValue(key: String): String? {
        val bytes = secrets.read(SecretRef.of(key)) ?: return null
        return bytes.decodeToString().trim().ifEmpty { null }
    }
}
