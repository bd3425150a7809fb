/*
 * Returns the KSerializer obtained by calling getValue on E2eeStatusCodes.cachedSerializer and
 * casting the result.
 */
package com.peltelio.core.e2ee;

import kotlinx.serialization.KSerializer;

import unnamed.E2eeStatusCodes;

public final class E2eeStatusCode$Companion {
    public final KSerializer serializer() {
        return (KSerializer) E2eeStatusCodes.cachedSerializer.getValue();
    }
}
