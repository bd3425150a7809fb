/*
 * Drives a device activation through ActivationApi and keeps its progress as one JSON record in
 * the store under a single key. activate starts a new record or resumes the stored one, then hands
 * it to resolveActivation. pollActivationStatus checks the status of the stored request instead.
 * Both paths update the record for each status ("pending", "key_pending", "ready"). "ready" marks
 * the record completed. A "key_pending" with a usable key id renews the request and reissues it
 * once. A 409 caused by an expired or reused request id is recovered through recoverFromConflict.
 */
package com.peltelio.core.cloud

import kotlinx.serialization.json.Json
import unnamed.ActivationCompletedException
import unnamed.ActivationPendingException
import unnamed.CloudException
import unnamed.FlowSource
import unnamed.SecretCipher
import unnamed.StorageKey
import unnamed.nonBlankOrNull
import unnamed.toActivationResponse
import kotlin.random.Random

class ActivationManager(
    private val api: ActivationApi,
    private val store: SecretCipher,
    private val clock: FlowSource,
    private val random: Random,
) {
    /**
     * There is one storage slot for the whole record, so only one activation is tracked at a time.
     */
    private val stateKey = StorageKey("cloud.activation.state")

    suspend fun activate(token: String, params: ActivationParams): ActivationResponse {
        val state = loadActivation()
        if (state?.completed == true) {
            throw ActivationCompletedException(state.keyId)
        }
        // An unfinished stored record is reused as-is, including its request id, so a retry
        // resumes the same server request. params only matter when nothing is stored.
        val activation = state ?: StoredActivation(
            requestId = newRequestId(),
            platform = params.platform,
            appVersion = params.appVersion,
            deviceInfo = params.deviceInfo,
            keyId = null,
            reissue = false,
            previousKeyId = null,
            completed = false,
            createdAt = clock.now(),
        )
        return resolveActivation(token, activation, reissue = false)
    }

    suspend fun pollActivationStatus(token: String): ActivationResponse? {
        // If nothing is stored or the record is completed, the method returns null without any
        // network call.
        val activation = loadActivation() ?: return null
        if (activation.completed) {
            return null
        }
        val statusResponse = try {
            api.checkActivationStatus(token, activation.requestId)
        } catch (error: CloudException) {
            // A recovered record goes straight to resolveActivation with reissue=true, so another
            // conflict or "key_pending" there is thrown rather than retried.
            val recovered = recoverFromConflict(activation, error) ?: throw error
            saveActivation(recovered)
            return resolveActivation(token, recovered, reissue = true)
        }
        var activationState = activation
        when (statusResponse.status) {
            "pending" -> {
                val pendingKeyId = statusResponse.keyId
                // Only a non-blank key id that differs from the stored one is persisted.
                if (!pendingKeyId.isNullOrBlank() && pendingKeyId != activationState.keyId) {
                    activationState = activationState.copy(keyId = pendingKeyId)
                    saveActivation(activationState)
                }
            }
            "key_pending" -> {
                // The server's key id wins and the stored one is the fallback; for example, a
                // blank server value with "k1" stored gives "k1".
                val resolvedKeyId = firstNonBlank(statusResponse.keyId, activationState.keyId)
                if (resolvedKeyId != activationState.keyId) {
                    activationState = activationState.copy(keyId = resolvedKeyId)
                }
                // The record is saved before the possible throw so that the resolved key id
                // survives even when activation cannot continue.
                saveActivation(activationState)
                if (resolvedKeyId == null) {
                    throw keyPendingError(statusResponse.error)
                }
                activationState = renewActivation(activationState, resolvedKeyId)
                saveActivation(activationState)
                return resolveActivation(token, activationState, reissue = true)
            }
            "ready" -> {
                // A completed record makes later activate calls throw and later polls return null.
                val finalKeyId = firstNonBlank(statusResponse.keyId, activationState.keyId)
                activationState = activationState.copy(
                    keyId = finalKeyId,
                    completed = true,
                )
                saveActivation(activationState)
            }
        }
        // An unrecognised status changes nothing and is returned converted.
        return statusResponse.toActivationResponse()
    }

    /**
     * Recursion goes at most one level deep: the nested call passes reissue=true, and every branch
     * that would recurse again throws instead.
     */
    internal suspend fun resolveActivation(
        token: String,
        activation: StoredActivation,
        reissue: Boolean,
    ): ActivationResponse {
        // The record is persisted before the request so that a failure leaves its request id on
        // disk for the next attempt.
        saveActivation(activation)
        val response = try {
            // previousKeyId is sent only when the stored record itself is marked as a reissue,
            // which is separate from the reissue parameter.
            api.activate(
                token,
                ActivationRequest(
                    activation.requestId,
                    activation.platform,
                    activation.appVersion,
                    activation.reissue,
                    if (activation.reissue) activation.previousKeyId else null,
                    activation.deviceInfo,
                ),
            )
        } catch (error: CloudException) {
            val recovered = recoverFromConflict(activation, error) ?: throw error
            // On the reissue attempt, the original error is rethrown even when recovery was
            // possible, and the recovered record is discarded.
            if (reissue) throw error
            saveActivation(recovered)
            return resolveActivation(token, recovered, reissue = true)
        }
        var state = activation
        when (response.status) {
            "pending" -> {
                val pendingKeyId = response.keyId
                if (!pendingKeyId.isNullOrBlank() && pendingKeyId != state.keyId) {
                    state = state.copy(keyId = pendingKeyId)
                    saveActivation(state)
                }
            }
            "ready" -> {
                // The key id is taken from the sync block first, then the top-level field, then
                // the stored value.
                val finalKeyId = firstNonBlank(response.sync?.keyId, response.keyId, state.keyId)
                state = state.copy(keyId = finalKeyId, completed = true)
                saveActivation(state)
            }
            "key_pending" -> {
                // Here the top-level key id is preferred over the sync block, the reverse of the
                // "ready" branch.
                val pendingKeyId = firstNonBlank(response.keyId, response.sync?.keyId, state.keyId)
                if (pendingKeyId != state.keyId) {
                    state = state.copy(keyId = pendingKeyId)
                }
                saveActivation(state)
                if (pendingKeyId == null) throw keyPendingError(response.error)
                if (reissue) {
                    throw ActivationPendingException(
                        "activation still key_pending after reissue (error=${response.error ?: "unknown"})",
                    )
                }
                state = renewActivation(state, pendingKeyId)
                saveActivation(state)
                return resolveActivation(token, state, reissue = true)
            }
        }
        return response
    }

    // An expired or reused request id (HTTP 409) gets a fresh request id; other errors are not recoverable.
    private fun recoverFromConflict(
        activation: StoredActivation,
        error: CloudException,
    ): StoredActivation? {
        // Only HTTP 409 can be recovered; any other status makes the caller rethrow.
        if (error.status != 409) return null
        val code = error.body.error
        return if (code == "request_id_expired" || code == "request_id_reused") {
            // When the conflict body names a key, the request becomes a reissue of that key.
            // Otherwise the activation restarts from scratch with a fresh request id.
            val keyIdFromBody = error.body.keyId?.nonBlankOrNull()
            if (keyIdFromBody != null) {
                renewActivation(activation, keyIdFromBody)
            } else {
                activation.copy(
                    requestId = newRequestId(),
                    keyId = null,
                    reissue = false,
                    previousKeyId = null,
                    completed = false,
                    createdAt = clock.now(),
                )
            }
        } else {
            null
        }
    }

    private fun firstNonBlank(vararg values: String?): String? {
        // This returns the first value that nonBlankOrNull keeps, or null when every value is null
        // or rejected.
        return values.firstNotNullOfOrNull { value -> value?.nonBlankOrNull() }
    }

    private fun keyPendingError(error: String?): ActivationPendingException {
        // The message embeds the server error code, or "unknown" when the server sent none.
        return ActivationPendingException(
            "activation key_pending without usable key_id (error=${error ?: "unknown"}); " +
                "不能普通重激活，需等待上游恢复或管理员处理",
        )
    }

    internal fun renewActivation(activation: StoredActivation, keyId: String): StoredActivation {
        // previousKeyId is set to the same key, so the reissue request names the key being
        // replaced; completed is reset so the record can progress again.
        return activation.copy(
            requestId = newRequestId(),
            keyId = keyId,
            reissue = true,
            previousKeyId = keyId,
            completed = false,
            createdAt = clock.now(),
        )
    }

    internal fun saveActivation(activation: StoredActivation) {
        val payload = Json.encodeToString(StoredActivation.serializer(), activation).encodeToByteArray()
        store.write(stateKey, payload)
    }

    internal fun loadActivation(): StoredActivation? {
        val bytes = store.read(stateKey) ?: return null
        // Stored bytes that cannot be decoded are treated as no activation, so activate starts a
        // fresh request instead of failing.
        return runCatching { Json.decodeFromString(StoredActivation.serializer(), bytes.decodeToString()) }.getOrNull()
    }

    // Formats 16 random bytes as a version 4 UUID string.
    private fun newRequestId(): String {
        val bytes = random.nextBytes(16)
        // These masks set the version nibble of byte 6 to 4 and the top two bits of byte 8 to 10.
        bytes[6] = ((bytes[6].toInt() and 0x0f) or 0x40).toByte()
        bytes[8] = ((bytes[8].toInt() and 0x3f) or 0x80).toByte()
        val hex = "0123456789abcdef"
        val builder = StringBuilder(36)
        bytes.forEachIndexed { index, value ->
            if (index == 4 || index == 6 || index == 8 || index == 10) {
                builder.append('-')
            }
            // Masking undoes the sign of Byte; for example, byte -1 becomes 255 and prints as
            // "ff".
            val v = value.toInt() and 0xff
            builder.append(hex[v ushr 4])
            builder.append(hex[v and 0x0f])
        }
        return builder.toString()
    }
}
