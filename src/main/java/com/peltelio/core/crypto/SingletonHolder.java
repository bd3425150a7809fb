package com.peltelio.core.crypto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import unnamed.Base64Codec;
import unnamed.Checks;
import unnamed.NameMatcher;
import unnamed.StringUtils;
import unnamed.ValueTransformer;

/**
 * Envelope wire form: "enc:v1:" followed by the Base64 of the envelope's JSON.
 */
public abstract class SingletonHolder {
    /**
     * Shared by encode() and decode(), so both directions use the same JSON configuration.
     */
    public static final Json envelopeFormat = Checks.buildJson(new ValueTransformer((byte) 28));

    /** Serializes an envelope to the wire form. */
    public static String encode(EncEnvelope envelope) {
        envelope.getClass();
        Base64Codec base64 = Base64Codec.instance;
        KSerializer serializer = (KSerializer) EncEnvelope.Companion.serializer();
        String json = envelopeFormat.encodeToString(serializer, envelope);
        // The JSON is converted to UTF-8 bytes, Base64-encoded and then prefixed, and decode()
        // reverses these steps.
        return "enc:v1:".concat(Base64Codec.encode(base64, NameMatcher.encodeUtf8(json)));
    }

    /** True when value carries the enc:v1: prefix. */
    public static boolean isEncoded(String value) {
        value.getClass();
        // Uses the same prefix check as decode(), so a true result does not promise that decode()
        // will succeed.
        return NameMatcher.startsWith(value, "enc:v1:", false);
    }

    /**
     * Parses a wire-form envelope. Returns the envelope, or null for a
     * value without the enc:v1: prefix or a malformed body.
     */
    public static EncEnvelope decode(String value) {
        value.getClass();
        if (!NameMatcher.startsWith(value, "enc:v1:", false)) return null;
        // Any failure in Base64, UTF-8 or JSON parsing yields null, the same result as a missing
        // prefix.
        try {
            String string = NameMatcher.decodeUtf8(Base64Codec.decode(Base64Codec.instance, StringUtils.removePrefix(value, "enc:v1:")));
            KSerializer serializer = (KSerializer) EncEnvelope.Companion.serializer();
            return (EncEnvelope) envelopeFormat.decodeFromString(serializer, string);
        } catch (Exception e) {
            return null;
        }
    }
}
