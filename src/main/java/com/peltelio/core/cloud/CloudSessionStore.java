/*
 * Keeps the cloud session as JSON bytes in a SecretCipher under the fixed key "cloud.session".
 * loadSession reads and decodes those bytes and treats both an absent entry and an undecodable one
 * as no session. viewSession builds a CloudSessionView from that result.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;

import unnamed.SessionStoreCompanion;
import unnamed.SecretCipher;
import unnamed.StringUtils;
import unnamed.Failure;
import unnamed.JsonFormats;
import unnamed.NameMatcher;
import unnamed.StoreKeyFactory;
import unnamed.StoreKey;
import unnamed.JsonFormat;

public final class CloudSessionStore {
    public final SecretCipher store;
    public final StoreKey sessionKey;

    public static final SessionStoreCompanion Companion = new SessionStoreCompanion();

    public CloudSessionStore(SecretCipher secretStore) {
        // A null store fails here at construction rather than on the first read.
        secretStore.getClass();
        this.store = secretStore;
        StoreKey.Companion.getClass();
        this.sessionKey = StoreKeyFactory.create("cloud.session");
    }

    public final com.peltelio.core.cloud.CloudSession loadSession() {
        byte[] sessionBytes = this.store.read(this.sessionKey);
        if (sessionBytes == null) {
            return null;
        }
        Object deserialized;
        try {
            JsonFormat jsonStreamReader = JsonFormats.json;
            KSerializer serializer = com.peltelio.core.cloud.CloudSession.Companion.serializer();
            deserialized = (com.peltelio.core.cloud.CloudSession) jsonStreamReader.decodeFromString(NameMatcher.decodeToString(sessionBytes), serializer);
        } catch (Throwable error) {
            // A stored session that no longer decodes is not an error to callers: it reads as
            // null, like a missing one.
            deserialized = new Failure(error);
        }
        if (deserialized instanceof Failure) {
            return null;
        }
        return (com.peltelio.core.cloud.CloudSession) deserialized;
    }

    public final CloudSessionView viewSession() {
        com.peltelio.core.cloud.CloudSession localSession = loadSession();
        boolean hasSession = false;
        if (localSession != null) {
            // hasSession needs a non-blank access token, yet expiresAt and scope are still passed
            // on when the token is blank.
            if (!StringUtils.isBlank(localSession.accessToken)) {
                hasSession = true;
            }
            return new CloudSessionView(hasSession, localSession.expiresAt, localSession.scope);
        }
        // With no stored session there is nothing to report, so every field of the view is empty.
        return new CloudSessionView(false, null, null);
    }
}
