/*
 * Returns the serializer held in SyncStatus's cached delegate, cast to KSerializer for callers.
 */
package com.peltelio.core.model;

import kotlinx.serialization.KSerializer;

import unnamed.SyncStatus;

public final class SyncStatus$Companion {
    public final KSerializer serializer() {
        return (KSerializer) SyncStatus.$cachedSerializer$delegate.getValue();
    }
}
