/*
 * Holds three string settings, clientScope, engine and proxy, each with a fixed default, and
 * converts them to and from a kotlinx.serialization format through the nested $serializer. The
 * masked constructor is the one deserialize calls, with one bit for each element it actually read.
 * serialize skips an element that is still at its default unless the format asks for defaults. The
 * masked constructor restores those same defaults when an element is absent, so a round trip keeps
 * every value. Companion.serializer hands out the single shared $serializer instance.
 */
package com.peltelio.core.local;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import unnamed.GeneratedSerializable;
import unnamed.GeneratedSerializerBase;
import unnamed.DescriptorBuilder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.SerializerDefaults;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.JsonMapHelper;
import unnamed.Checks;

public final class HttpSettings {
    public static final Companion Companion = new Companion();
    public final String engine;
    public final String proxy;
    public final String clientScope;

    /**
     * Each setting gets the same default that the masked constructor uses for an absent element
     * and that serialize compares against before omitting it, so all three places must change
     * together.
     */
    public HttpSettings() {
        clientScope = "app";
        engine = "okhttp";
        proxy = "system";
    }

    // Deserialization constructor: bits of mask mark the fields present in the input.
    public HttpSettings(String clientScope, int mask, String engine, String proxy) {
        // Bit 1 is clientScope, bit 2 is engine and bit 4 is proxy, the same bits deserialize
        // sets. For example, a mask of 2 keeps the given engine, resets clientScope to app and
        // proxy to system, and ignores whatever was passed for those two.
        this.clientScope = (mask & 1) == 0 ? "app" : clientScope;
        if ((mask & 2) == 0) {
            this.engine = "okhttp";
        } else {
            this.engine = engine;
        }
        if ((mask & 4) == 0) {
            this.proxy = "system";
        } else {
            this.proxy = proxy;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HttpSettings)) return false;
        HttpSettings that = (HttpSettings) other;
        if (!Checks.equal(clientScope, that.clientScope)) return false;
        if (!Checks.equal(engine, that.engine)) return false;
        if (!Checks.equal(proxy, that.proxy)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = clientScope.hashCode();
        hash = StringBuilderUtil.hashCombine(hash * 31, engine, 31);
        hash = proxy.hashCode() + hash;
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = JsonMapHelper.startBuilder(
            "HttpSettings(clientScope=",
            clientScope,
            ", engine=",
            engine,
            ", proxy="
        );
        return JsonMapHelper.finishBuilder(proxy, ")", builder);
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @GeneratedSerializable
    public static final class $serializer implements GeneratedSerializerBase {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;

        private $serializer() {}

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerDefaults.EMPTY_SERIALIZERS;
        }

        static {
            $serializer gen = new $serializer();
            INSTANCE = gen;
            // The element count 3 and the order of the addElement calls fix the element indices.
            // deserialize, serialize and childSerializers all rely on clientScope being 0, engine
            // 1 and proxy 2.
            DescriptorBuilder builder = new DescriptorBuilder("com.peltelio.core.local.HttpSettings", gen, 3);
            builder.addElement("clientScope", true);
            builder.addElement("engine", true);
            builder.addElement("proxy", true);
            descriptor = builder;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (HttpSettings) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer ser = StringSerializer.INSTANCE;
            // There is one serializer per element, in descriptor order. All three settings are
            // plain strings, so the same StringSerializer serves each slot.
            return new KSerializer[] { ser, ser, ser };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final HttpSettings deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            boolean running = true;
            String clientScope = null;
            String engine = null;
            String proxy = null;
            // seen records which elements were read, using the bit layout of the masked
            // constructor.
            int seen = 0;

            while (running) {
                // The decoder may return elements in any order or skip some, and -1 signals the
                // end of the structure.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        clientScope = (String) input.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        engine = (String) input.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        proxy = (String) input.decodeStringElement(desc, 2);
                        seen |= 4;
                        break;
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }

            input.endStructure(desc);
            // Elements never read keep their null locals here, and the constructor replaces them
            // with defaults because their bit in seen is clear. For example, input holding only
            // proxy gives seen 4, so clientScope becomes app and engine becomes okhttp.
            return new HttpSettings(clientScope, seen, engine, proxy);
        }

        public final void serialize(Encoder encoder, HttpSettings value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);

            String proxy = value.proxy;
            String engine = value.engine;
            String clientScope = value.clientScope;

            // An element is written when the format asks for defaults or when its value differs
            // from the default. Otherwise it is left out, and decoding restores the default from
            // the clear mask bit.
            if (output.shouldEncodeElementDefault(desc, 0) || !Checks.equal(clientScope, "app")) {
                output.encodeStringElement(desc, 0, clientScope);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || !Checks.equal(engine, "okhttp")) {
                output.encodeStringElement(desc, 1, engine);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || !Checks.equal(proxy, "system")) {
                output.encodeStringElement(desc, 2, proxy);
            }

            output.endStructure(desc);
        }
    }
}
