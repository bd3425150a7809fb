/*
 * Binds a SecretCipher to the fixed key "cloud.oidc.pending". The constructor keeps only the store
 * and that key, and a null store fails at once on getClass().
 */
package com.peltelio.core.cloud;

import unnamed.PendingStoreCompanion;
import unnamed.SecretCipher;
import unnamed.StoreKeyFactory;
import unnamed.StoreKey;
import unnamed.FlowSource;

public final class OidcPendingStore {
    public final SecretCipher store;
    public final StoreKey pendingKey;

    public static final PendingStoreCompanion Companion = new PendingStoreCompanion();

    public OidcPendingStore(SecretCipher secretStore, FlowSource clock) {
        secretStore.getClass();
        this.store = secretStore;
        StoreKey.Companion.getClass();
        this.pendingKey = StoreKeyFactory.create("cloud.oidc.pending");
    }
}
