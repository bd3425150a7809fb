/*
 * Turns an HTTP error reply into a CloudFailure. The body is decoded as a JSON CloudErrorBody, and
 * if decoding throws, a fallback body is built from the status code and a snippet of at most 300
 * characters of the raw text.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;

import unnamed.StringUtils;
import unnamed.StringBuilderUtil;
import unnamed.Failure;
import unnamed.ResultUtils2;
import unnamed.JsonFormat;
import unnamed.JsonFormats;
import unnamed.CloudFailure;

public abstract class CloudResponseMapper {

    public static final CloudFailure fromHttpResponse(int httpStatus, String body, Integer retryAfterSeconds) {
        body.getClass();
        Object result;
        try {
            JsonFormat jsonStreamReader = JsonFormats.json;
            KSerializer serializer = com.peltelio.core.cloud.CloudErrorBody.Companion.serializer();
            result = (com.peltelio.core.cloud.CloudErrorBody) jsonStreamReader.decodeFromString(body, serializer);
        } catch (Throwable error) {
            // Any Throwable, from malformed JSON to a missing field, leads to the fallback below
            // instead of escaping.
            result = new Failure(error);
        }
        // bodies that are not a valid error document become a generic "http_<status>" error
        if (ResultUtils2.exceptionOrNull(result) != null) {
            String code = StringBuilderUtil.prefixed(httpStatus, "http_");
            String trimmedBodySnippet = StringUtils.take(300, body);
            if (StringUtils.isBlank(trimmedBodySnippet)) {
                // A blank snippet becomes null, so an empty or whitespace-only body adds no text
                // to the fallback.
                trimmedBodySnippet = null;
            }
            result = new com.peltelio.core.cloud.CloudErrorBody(code, false, null, trimmedBodySnippet, 0xFBFE);
        }
        com.peltelio.core.cloud.CloudErrorBody bodyLocal = (com.peltelio.core.cloud.CloudErrorBody) result;
        return new CloudFailure(httpStatus, bodyLocal, retryAfterSeconds);
    }
}
