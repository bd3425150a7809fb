/*
 * Wraps an injected Ktor HttpClient to talk to an OpenID-style auth server: it fetches discovery
 * and arbitrary JSON resources, posts token and revoke forms, and exchanges a WeChat mobile code
 * for tokens. Every method reads the whole body as text before checking the status, so a non-2xx
 * reply becomes an exception built by CloudResponseMapper from that body, while a 2xx body is
 * decoded with kbJson. The only state is the base URL, fixed at construction, so calls need no
 * particular order.
 */
package com.peltelio.core.cloud

import io.ktor.client.HttpClient
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import unnamed.CloudException
import unnamed.KbJsonValue
import unnamed.kbJson
import unnamed.toKbJsonValue

/**
 * 云端鉴权纯协议客户端。
 *
 * 只通过 [HttpClient] 完成 Discovery / Token / Wechat Mobile 交换，不持有账号域，
 * 不写入 keychain，不启动平台浏览器/回调 server。请求 URL 固定为 `$baseUrl/token` 等；
 * [refreshToken] 的 tokenUrl 参数非空时覆盖 token URL。
 */
class CloudAuthClient(
    private val httpClient: HttpClient,
    providedBaseUrl: String,
) {
    private val baseUrl: String = providedBaseUrl.trimEnd('/')

    @Throws(CloudException::class)
    suspend fun fetchDiscovery(): OidcDiscovery {
        val response = httpClient.get("$baseUrl/.well-known/openid-configuration")
        val body = response.bodyAsText()
        if (!response.status.isSuccess()) {
            throw CloudResponseMapper.fromHttpResponse(response.status.value, body, null)
        }
        return kbJson.decodeFromString(OidcDiscovery.serializer(), body)
    }

    @Throws(CloudException::class)
    suspend fun fetchResource(url: String): KbJsonValue? {
        // Unlike the other calls, the URL is used as given rather than joined onto the base URL.
        val response = httpClient.get(url)
        val body = response.bodyAsText()
        if (!response.status.isSuccess()) {
            throw CloudResponseMapper.fromHttpResponse(response.status.value, body, null)
        }
        return kbJson.parseToJsonElement(body).toKbJsonValue()
    }

    @Throws(CloudException::class)
    suspend fun postTokenRequest(url: String, parameters: Parameters): CloudTokenSet {
        val response = httpClient.post(url) {
            // FormDataContent sends the parameters URL-encoded as
            // application/x-www-form-urlencoded.
            setBody(FormDataContent(parameters))
        }
        val text = response.bodyAsText()
        if (!response.status.isSuccess()) {
            throw CloudResponseMapper.fromHttpResponse(response.status.value, text, null)
        }
        return kbJson.decodeFromString(CloudTokenSet.serializer(), text)
    }

    /**
     * A blank override also falls back: "  " trims to empty, so the request goes to
     * "$baseUrl/token".
     */
    @Throws(CloudException::class)
    suspend fun refreshToken(
        refreshToken: String,
        clientId: String,
        tokenUrl: String? = null,
    ): CloudTokenSet = postTokenRequest(
        tokenUrl?.trim()?.takeIf { it.isNotEmpty() } ?: "$baseUrl/token",
        Parameters.build {
            append("grant_type", "refresh_token")
            append("refresh_token", refreshToken)
            append("client_id", clientId)
        },
    )

    @Throws(CloudException::class)
    suspend fun revokeToken(token: String, tokenTypeHint: String, clientId: String) {
        val response = httpClient.post("$baseUrl/revoke") {
            setBody(FormDataContent(Parameters.build {
                append("token", token)
                append("token_type_hint", tokenTypeHint)
                append("client_id", clientId)
            }))
        }
        // The body is read only so a failure can carry it; on success it is ignored and the method
        // returns Unit.
        val body = response.bodyAsText()
        if (!response.status.isSuccess()) {
            throw CloudResponseMapper.fromHttpResponse(response.status.value, body, null)
        }
    }

    @Throws(CloudException::class)
    suspend fun exchangeWechatMobileToken(
        code: String,
        state: String,
        clientId: String,
    ): CloudTokenSet {
        val response = httpClient.post("$baseUrl/auth/wechat/mobile") {
            // This endpoint takes a JSON body rather than a form, and the request's third field is
            // sent as null.
            contentType(ContentType.Application.Json)
            setBody(
                kbJson.encodeToString(
                    CloudMobileAuthRequest.serializer(),
                    CloudMobileAuthRequest(code, state, null, clientId),
                ),
            )
        }
        val body = response.bodyAsText()
        if (!response.status.isSuccess()) {
            // Retry-After 仅接受非负整数秒
            val retryAfterSeconds = response.headers[HttpHeaders.RetryAfter]
                ?.trim()
                ?.toIntOrNull()
                ?.takeIf { it >= 0 }
            // A header of "120" passes 120 seconds; a missing header, "-5" or the HTTP-date form
            // all pass null.
            throw CloudResponseMapper.fromHttpResponse(
                response.status.value,
                body,
                retryAfterSeconds,
            )
        }
        return kbJson.decodeFromString(CloudTokenSet.serializer(), body)
    }
}
