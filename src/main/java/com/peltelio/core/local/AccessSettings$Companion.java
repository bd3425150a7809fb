/*
 * Hands out AccessSettingsSerializer.INSTANCE as the serializer, the same shared instance on every
 * call.
 */
package com.peltelio.core.local;

import kotlinx.serialization.KSerializer;

import unnamed.AccessSettingsSerializer;

public final class AccessSettings$Companion {
    public final KSerializer serializer() {
        return AccessSettingsSerializer.INSTANCE;
    }
}
