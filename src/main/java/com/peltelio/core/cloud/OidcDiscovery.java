/*
 * Models a discovery document with six string elements whose names follow OpenID Connect discovery
 * metadata keys, plus wechat_mode, and the kotlinx.serialization serializer that reads and writes
 * it. issuer and jwks_uri are required; the four others are optional and nullable. Deserialize
 * marks each arriving element in a bit mask and passes it to the mask constructor, which goes to
 * MissingFieldErrors unless the bits for both required elements are set, then nulls each absent
 * optional element. Serialize writes the two required strings unconditionally and writes an
 * optional one only when it is non-null or the encoder asks for defaults. The static serializer()
 * and Companion.serializer() both hand out the one $serializer instance built in its static
 * initializer.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.StringSerializer;
import unnamed.EnvelopeResult;
import unnamed.GeneratedCode;
import unnamed.SerializerArrays;
import unnamed.StringBuilderUtil;
import unnamed.GeneratedDescriptor;
import unnamed.PluginSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.MissingFieldErrors;
import unnamed.JsonMapHelper;
import unnamed.Checks;
import unnamed.UnknownFieldErrors;

public final class OidcDiscovery {
    public static final Companion Companion = new Companion();

    /** Companion.serializer(), typed, as Kotlin callers name it: OidcDiscovery.serializer(). */
    @SuppressWarnings("unchecked")
    public static KSerializer<OidcDiscovery> serializer() {
        return (KSerializer<OidcDiscovery>) Companion.serializer();
    }
    /**
     * issuer and jwksUri come from decodeStringElement and the mask constructor refuses input
     * lacking either, so decoded instances carry both; the four fields after them may be null.
     */
    public final String issuer;
    public final String jwksUri;
    public final String authorizationEndpoint;
    public final String tokenEndpoint;
    public final String userinfoEndpoint;
    public final String wechatMode;

    @GeneratedCode
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (OidcDiscovery) obj);
        }

        /**
         * Locals are read before writing; only the optional four need a null test, so issuer and
         * jwksUri go straight out as string elements 0 and 1.
         */
        public final void serialize(Encoder encoder, OidcDiscovery oidcDiscovery) {
            encoder.getClass();
            oidcDiscovery.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            String wechatMode = oidcDiscovery.wechatMode;
            String userinfoEndpoint = oidcDiscovery.userinfoEndpoint;
            String tokenEndpoint = oidcDiscovery.tokenEndpoint;
            String authorizationEndpoint = oidcDiscovery.authorizationEndpoint;
            // encodeStringElement takes a non-null String, and these two elements are written with
            // no shouldEncodeElementDefault check since they have no default to skip.
            output.encodeStringElement(serialDescriptor, 0, oidcDiscovery.issuer);
            output.encodeStringElement(serialDescriptor, 1, oidcDiscovery.jwksUri);
            // For indices 2 to 5 a null value is left out unless shouldEncodeElementDefault says
            // defaults must be written, in which case an explicit null is encoded.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || authorizationEndpoint != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, authorizationEndpoint);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || tokenEndpoint != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, tokenEndpoint);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || userinfoEndpoint != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, userinfoEndpoint);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || wechatMode != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, wechatMode);
            }
            output.endStructure(serialDescriptor);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Positions 0 and 1 use the plain String serializer and positions 2 to 5 the
            // EnvelopeResult.nullable form, matching the required and nullable elements in
            // descriptor order.
            return new KSerializer[]{stringSerializer, stringSerializer, EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer)};
        }

        @Override
        public final OidcDiscovery deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Seen mask: bit values 1, 2, 4, 8, 16 and 32 mark elements 0 to 5.
            int i = 0;
            String issuer = null;
            String jwksUri = null;
            String authorizationEndpoint = null;
            String tokenEndpoint = null;
            String userinfoEndpoint = null;
            String wechatMode = null;
            while (reading) {
                // -1 ends the loop; an index outside 0 to 5 is passed to
                // UnknownFieldErrors.throwUnknownField.
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        issuer = input.decodeStringElement(serialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        jwksUri = input.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        // Optional elements are decoded through the nullable path with the current
                        // value as the previous one, so a repeated element is decoded again and
                        // its bit stays set.
                        authorizationEndpoint = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, authorizationEndpoint);
                        i |= 4;
                        break;
                    case 3:
                        tokenEndpoint = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, tokenEndpoint);
                        i |= 8;
                        break;
                    case 4:
                        userinfoEndpoint = (String) input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, userinfoEndpoint);
                        i |= 16;
                        break;
                    case 5:
                        wechatMode = (String) input.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, wechatMode);
                        i |= 32;
                        break;
                    default:
                        UnknownFieldErrors.throwUnknownField(index);
                        return null;
                }
            }
            input.endStructure(serialDescriptor);
            // Example: a document with issuer, jwks_uri and token_endpoint gives i = 1 | 2 | 8 =
            // 11; 11 & 3 = 3 passes the required check and tokenEndpoint is the only optional
            // field kept.
            return new OidcDiscovery(i, issuer, jwksUri, authorizationEndpoint, tokenEndpoint, userinfoEndpoint, wechatMode);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer oidcDiscoverySerializer = new $serializer();
            INSTANCE = oidcDiscoverySerializer;
            // The second addElement argument is false for issuer and jwks_uri, the two the
            // constructor requires, and true for the four it may leave null; call order fixes
            // indices 0 to 5 used by every other member.
            GeneratedDescriptor descriptorSpec = new GeneratedDescriptor("com.peltelio.core.cloud.OidcDiscovery", oidcDiscoverySerializer, 6);
            descriptorSpec.addElement("issuer", false);
            descriptorSpec.addElement("jwks_uri", false);
            descriptorSpec.addElement("authorization_endpoint", true);
            descriptorSpec.addElement("token_endpoint", true);
            descriptorSpec.addElement("userinfo_endpoint", true);
            descriptorSpec.addElement("wechat_mode", true);
            descriptor = descriptorSpec;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public OidcDiscovery(int i, String issuer, String jwksUri, String authorizationEndpoint, String tokenEndpoint, String userinfoEndpoint, String wechatMode) {
        // issuer and jwks_uri are required
        if (3 != (i & 3)) {
            // Example: issuer alone gives i = 1, and 1 & 3 = 1 is not 3, so throwMissingFields
            // gets the seen mask, the required mask 3 and this descriptor, and construction does
            // not complete.
            MissingFieldErrors.throwMissingFields(i, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // The required values are stored as given; each optional field below keeps its argument
        // only when its bit is set.
        this.issuer = issuer;
        this.jwksUri = jwksUri;
        if ((i & 4) == 0) {
            this.authorizationEndpoint = null;
        } else {
            this.authorizationEndpoint = authorizationEndpoint;
        }
        if ((i & 8) == 0) {
            this.tokenEndpoint = null;
        } else {
            this.tokenEndpoint = tokenEndpoint;
        }
        if ((i & 16) == 0) {
            this.userinfoEndpoint = null;
        } else {
            this.userinfoEndpoint = userinfoEndpoint;
        }
        if ((i & 32) == 0) {
            this.wechatMode = null;
        } else {
            this.wechatMode = wechatMode;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OidcDiscovery)) {
            return false;
        }
        OidcDiscovery oidcDiscovery = (OidcDiscovery) obj;
        // Compares all six fields in declaration order with Checks.areEqual, stopping at the first
        // mismatch.
        return Checks.areEqual(this.issuer, oidcDiscovery.issuer) && Checks.areEqual(this.jwksUri, oidcDiscovery.jwksUri) && Checks.areEqual(this.authorizationEndpoint, oidcDiscovery.authorizationEndpoint) && Checks.areEqual(this.tokenEndpoint, oidcDiscovery.tokenEndpoint) && Checks.areEqual(this.userinfoEndpoint, oidcDiscovery.userinfoEndpoint) && Checks.areEqual(this.wechatMode, oidcDiscovery.wechatMode);
    }

    @Override
    public int hashCode() {
        // Starts from issuer's hash times 31 and folds in jwksUri through
        // StringBuilderUtil.addHash with factor 31; each later step adds a field's hash, 0 for
        // null, then multiplies by 31, except wechatMode, which is added last with no multiply.
        int result = StringBuilderUtil.addHash(this.issuer.hashCode() * 31, this.jwksUri, 31);
        String authorizationEndpoint = this.authorizationEndpoint;
        result = (result + (authorizationEndpoint == null ? 0 : authorizationEndpoint.hashCode())) * 31;
        String tokenEndpoint = this.tokenEndpoint;
        result = (result + (tokenEndpoint == null ? 0 : tokenEndpoint.hashCode())) * 31;
        String userinfoEndpoint = this.userinfoEndpoint;
        result = (result + (userinfoEndpoint == null ? 0 : userinfoEndpoint.hashCode())) * 31;
        String wechatMode = this.wechatMode;
        return result + (wechatMode != null ? wechatMode.hashCode() : 0);
    }

    @Override
    public String toString() {
        String issuer = this.issuer;
        String jwksUri = this.jwksUri;
        String authorizationEndpoint = this.authorizationEndpoint;
        String tokenEndpoint = this.tokenEndpoint;
        String userinfoEndpoint = this.userinfoEndpoint;
        String wechatMode = this.wechatMode;
        // Labels and values are appended in declaration order, the tokenEndpoint pair going
        // through JsonMapHelper.appendParts between direct appends; StringBuilder.append writes a
        // null field as "null".
        StringBuilder sb = new StringBuilder("OidcDiscovery(issuer=");
        sb.append(issuer);
        sb.append(", jwksUri=");
        sb.append(jwksUri);
        sb.append(", authorizationEndpoint=");
        JsonMapHelper.appendParts(sb, authorizationEndpoint, ", tokenEndpoint=", tokenEndpoint, ", userinfoEndpoint=");
        sb.append(userinfoEndpoint);
        sb.append(", wechatMode=");
        sb.append(wechatMode);
        sb.append(")");
        return sb.toString();
    }
}
