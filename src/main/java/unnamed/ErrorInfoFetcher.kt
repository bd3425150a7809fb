/*
 * Builds binding details from the cloud provider, or returns null when there is no provider, no
 * WebDAV password, or neither a nickname nor an account; any call that throws counts as missing.
 */
package unnamed

class ErrorInfoFetcher(val provider: CloudActivationService?, val fallback: DetailsProvider) {

    suspend fun fetchErrorInfo(): ErrorDetails? {
        val p = provider ?: return null
        val hasPwd = try {
            p.hasWebDavPassword()
        } catch (e: Throwable) {
            false
        }
        if (!hasPwd) return null

        val nickname = try {
            p.getBoundNickname()
        } catch (e: Throwable) {
            null
        }
        val account = try {
            p.getBoundAccount()
        } catch (e: Throwable) {
            null
        }
        // Example: nickname "  " with account null returns null, and a blank nickname with account
        // "a" continues.
        if ((nickname == null || nickname.isBlank()) && (account == null || account.isBlank())) {
            return null
        }

        val lastSync = try {
            fallback.details()
        } catch (e: Throwable) {
            null
        }
        // Blank names become null here, so callers see only non-blank values.
        return ErrorDetails(
            bindingName = nickname?.takeIf { !it.isBlank() },
            bindingAccount = account?.takeIf { !it.isBlank() },
            lastSync = lastSync
        )
    }
}
