// Adapters: the Kotlin cloud code calls the Java models of this package with named arguments, and
// by other names. These forward to the models' own constructors, copy and fields, and to
// CloudResponseMapper and ActivationManager.
package com.peltelio.core.cloud

import unnamed.CloudException

/** CloudErrorBody(error, retryable, action, message) under CloudAuthService's parameter names. */
fun CloudErrorBody(
    code: String,
    retryable: Boolean,
    recommendedAction: String? = null,
    message: String? = null,
): CloudErrorBody = CloudErrorBody(code, retryable, recommendedAction, message, 0)

/** ActivationResponse(status, vaultState, keyId), all else absent, under CloudAuthService's names. */
fun ActivationResponse(bound: String, vaultState: String?, kid: String?): ActivationResponse =
    ActivationResponse(bound, false, vaultState, null, kid, null, null, null, 0)

/**
 * The StoredActivation constructor, called with named arguments (which a Java constructor does not
 * take); [named] only keeps this apart from the constructor.
 */
fun StoredActivation(
    requestId: String,
    platform: String,
    appVersion: String,
    deviceInfo: DeviceInfo?,
    keyId: String?,
    reissue: Boolean,
    previousKeyId: String?,
    completed: Boolean,
    createdAt: Long,
    @Suppress("UNUSED_PARAMETER") named: Unit = Unit,
): StoredActivation = StoredActivation(requestId, platform, appVersion, deviceInfo, keyId, reissue, previousKeyId, completed, createdAt)

/**
 * The CloudSession constructor, called with named arguments; [named] only keeps this apart from
 * the constructor.
 */
fun CloudSession(
    accessToken: String,
    refreshToken: String?,
    expiresAt: Long?,
    tokenType: String?,
    scope: String?,
    @Suppress("UNUSED_PARAMETER") named: Unit = Unit,
): CloudSession = CloudSession(accessToken, refreshToken, expiresAt, tokenType, scope)

/** StoredActivation.copy(activation, …, mask 0): a copy with the given fields replaced. */
fun StoredActivation.copy(
    requestId: String = this.requestId,
    keyId: String? = this.keyId,
    reissue: Boolean = this.reissue,
    previousKeyId: String? = this.previousKeyId,
    completed: Boolean = this.completed,
    createdAt: Long = this.createdAt,
): StoredActivation = StoredActivation.copy(this, requestId, keyId, reissue, previousKeyId, completed, createdAt, 0)

/** CloudResponseMapper.fromHttpResponse, as ActivationApi calls it. */
fun fromHttpResponse(httpStatus: Int, body: String, retryAfterSeconds: Int?): CloudException =
    CloudResponseMapper.fromHttpResponse(httpStatus, body, retryAfterSeconds)
