/*
 * Returns the KSerializer obtained from SyncBlockReason.lazySerializer.getValue(), cast to
 * KSerializer.
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;

import unnamed.SyncBlockReason;

public final class SyncBlockedReason$Companion {
    public final KSerializer serializer() {
        return (KSerializer)SyncBlockReason.lazySerializer.getValue();
    }
}
