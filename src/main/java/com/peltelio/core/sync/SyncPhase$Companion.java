/*
 * Exposes the lazily held SyncStage.cachedSerializer value as a KSerializer through serializer().
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;

import unnamed.SyncStage;

public final class SyncPhase$Companion {
    public final KSerializer serializer() {
        return (KSerializer) SyncStage.cachedSerializer.getValue();
    }
}
