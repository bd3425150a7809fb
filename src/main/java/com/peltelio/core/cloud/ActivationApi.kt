/*
 * Wraps two bearer-authenticated HTTP calls to the activation service: a JSON POST that submits an
 * activation request and a GET that reads its status. Both read the whole body as text, raise the
 * exception built by fromHttpResponse for any non-2xx status, and otherwise decode that text into
 * the matching response type.
 */
package com.peltelio.core.cloud

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

class ActivationApi(
    private val client: HttpClient,
    baseUrl: String,
) {
    private val baseUrl = baseUrl.trimEnd('/')

    suspend fun activate(token: String, request: ActivationRequest): ActivationResponse {
        val url = "$baseUrl/api/v1/apps/peltelio/activate"
        val response = client.post(url) {
            contentType(ContentType.Application.Json)
            header("Authorization", "Bearer $token")
            setBody(Json.encodeToString(ActivationRequest.serializer(), request))
        }
        // The body is read before the status check so that an error payload can be passed into the
        // thrown exception.
        val payload = response.bodyAsText()
        if (!response.status.isSuccess()) {
            throw fromHttpResponse(response.status.value, payload, null)
        }
        return Json.decodeFromString(ActivationResponse.serializer(), payload)
    }

    suspend fun checkActivationStatus(
        token: String,
        requestId: String?,
    ): ActivationStatusResponse {
        val url = "$baseUrl/api/v1/apps/peltelio/activation/status"
        val response = client.get(url) {
            header("Authorization", "Bearer $token")
            // With no request id, the query parameter is left off entirely rather than sent empty.
            if (requestId != null) {
                parameter("request_id", requestId)
            }
        }
        val payload = response.bodyAsText()
        if (!response.status.isSuccess()) {
            throw fromHttpResponse(response.status.value, payload, null)
        }
        return Json.decodeFromString(ActivationStatusResponse.serializer(), payload)
    }
}
