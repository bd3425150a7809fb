/*
 * Returns the serializer that NoteType keeps in its cached delegate, cast to KSerializer.
 */
package com.peltelio.core.model;

import kotlinx.serialization.KSerializer;

import unnamed.NoteType;

public final class NoteType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) NoteType.$cachedSerializer$delegate.getValue();
    }
}
