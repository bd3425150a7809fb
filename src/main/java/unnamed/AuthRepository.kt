/*
 * Runs the sign-in flow against api.remote and reports the next step as an AuthResult2 whose code
 * is LOGIN, READY or ERROR. login and loginWithFallback fetch LoginInfo and pass it to
 * loginWithCheck, which checks device binding, then login state, then session status, and
 * activates only when no earlier step has decided the result. autoLogin refreshes the session
 * first and then checks binding, status and activation in the same order. Each step catches its
 * remote failures and turns them into ERROR results whose message comes from errorMessage.
 */
package unnamed

import kotlinx.coroutines.delay

class AuthRepository(
    val api: ApiService,
) {
    // Waits between activation status polls.
    val pollDelay: suspend (Long) -> Unit = { delay(it) }

    companion object {
        private const val MAX_ERROR_LEN = 200
        private const val ERROR_GENERIC = "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
        private const val ERROR_DEVICE_BOUND =
            "\u672c\u673a\u6570\u636e\u5c5e\u4e8e\u53e6\u4e00\u4e2a\u8d26\u53f7\uff0c\u8bf7\u6362\u56de\u539f\u8d26\u53f7\u6216\u91cd\u7f6e\u672c\u673a"
        private const val ERROR_ACTIVATION_TIMEOUT =
            "\u6fc0\u6d3b\u5904\u7406\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"

        /**
         * Trims the exception message and uses ERROR_GENERIC when it is null, blank or longer than
         * MAX_ERROR_LEN, so a 250-character message is replaced while a 40-character one is shown
         * as is.
         */
        @JvmStatic
        fun errorMessage(e: Throwable): String {
            val text = e.message?.trim().orEmpty()
            return if (text.isEmpty() || text.length > MAX_ERROR_LEN) ERROR_GENERIC else text
        }
    }

    /**
     * Returns an ERROR result with ERROR_DEVICE_BOUND when local data reports a bound account,
     * otherwise null so callers go on; a check that throws counts as not bound.
     */
    fun checkDeviceBinding(): AuthResult2? {
        val current = try {
            api.remote.localData.isAccountBound()
        } catch (e: Throwable) {
            false
        }
        return if (current) {
            AuthResult2(
                code = ResultCode.ERROR,
                message = ERROR_DEVICE_BOUND,
            )
        } else {
            null
        }
    }

    suspend fun login(): AuthResult2 {
        val info = try {
            api.remote.login()
        } catch (e: Throwable) {
            // A failed login fetch yields LOGIN rather than ERROR and carries no message.
            return AuthResult2(code = ResultCode.LOGIN)
        }
        return loginWithCheck(info)
    }

    suspend fun activate(): AuthResult2 {
        var response = try {
            api.remote.activate()
        } catch (e: Throwable) {
            return AuthResult2(
                code = ResultCode.ERROR,
                message = errorMessage(e),
            )
        }
        var attempts = 0
        // Keep polling while the server asks to retry later, at most 10 times.
        while (response is RateLimited) {
            // Gives up after 10 polls; with retryAfter clamped to 500–5000 ms, the waits alone
            // total 5 to 50 seconds.
            if (attempts >= 10) {
                return AuthResult2(
                    code = ResultCode.ERROR,
                    message = ERROR_ACTIVATION_TIMEOUT,
                )
            }
            pollDelay(response.retryAfter.coerceIn(500L, 5000L))
            attempts++
            response = try {
                api.remote.poll()
            } catch (e: Throwable) {
                return AuthResult2(
                    code = ResultCode.ERROR,
                    message = errorMessage(e),
                )
            }
        }
        // The loop exits only once response is no longer RateLimited, so the RateLimited branch is
        // there to keep the when exhaustive.
        return when (response) {
            Ok -> AuthResult2(code = ResultCode.READY)
            is ServerError -> AuthResult2(
                code = ResultCode.ERROR,
                message = response.message,
            )
            is RateLimited -> AuthResult2(
                code = ResultCode.ERROR,
                message = ERROR_ACTIVATION_TIMEOUT,
            )
        }
    }

    suspend fun loginWithCheck(result: LoginInfo): AuthResult2 {
        checkDeviceBinding()?.let { bindingResult ->
            return bindingResult
        }
        // Binding is checked before login state, so a bound device reports ERROR even when the
        // user is not logged in.
        if (!result.isLoggedIn()) {
            return AuthResult2(code = ResultCode.LOGIN)
        }

        val sessionValid = result.hasSession()

        // A non-null status result wins; otherwise an existing session returns LOGIN with
        // hasSession set, and only a user without a session reaches activation.
        verifyStatus(sessionValid)?.let { return it }
        if (result.hasSession()) {
            return AuthResult2(code = ResultCode.LOGIN, hasSession = true)
        }

        return activate()
    }

    suspend fun loginWithFallback(): AuthResult2 {
        val info: LoginInfo = try {
            api.remote.login()
        } catch (e: Throwable) {
            // A failed fetch is replaced by EmptyLoginInfo so the binding and status checks still
            // run.
            EmptyLoginInfo
        }
        return loginWithCheck(info)
    }

    /**
     * Returns null when the account is not bound to a session so the caller continues, READY
     * carrying sessionValid when it is bound, and ERROR when the check throws.
     */
    suspend fun verifyStatus(sessionValid: Boolean): AuthResult2? {
        try {
            if (!api.remote.isBoundToSession()) {
                return null
            }
        } catch (e: Throwable) {
            return AuthResult2(
                code = ResultCode.ERROR,
                message = errorMessage(e),
            )
        }
        return AuthResult2(code = ResultCode.READY, hasSession = sessionValid)
    }

    suspend fun autoLogin(): AuthResult2 {
        try {
            api.remote.refreshSessionIfNeeded()
        } catch (e: Throwable) {
            return AuthResult2(
                code = ResultCode.ERROR,
                message = errorMessage(e),
            )
        }
        // After a successful refresh, status is verified with sessionValid false, so a READY
        // result here never reports a session.
        checkDeviceBinding()?.let { return it }
        verifyStatus(false)?.let { return it }
        return activate()
    }
}
