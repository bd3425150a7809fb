package unnamed;

import android.app.Activity;

import java.lang.ref.Reference;

import kotlin.Unit;

/**
 * Function0 lambda group of PelteLioContainer's services. The tags that are built:
 * 0: the BiometricVault's prompt host: a KeyHandle on the running MainActivity, or null.
 * 7: the BiometricVault (the container's vaultLazy).
 * 10, 11: the signed-in cloud account and the account that the local data belongs to
 *     (RepositoryPurger's currentUser and repoOwner), from the account binding (TaggedHolder 13).
 * 12: whether the vault is unlocked (RepositoryPurger's unlockState).
 * 13: the cloud account service (the container's settingsLazy, getSettings()): CloudActivationService
 *     over a CloudAuthService whose HTTP client always checks the server's certificate.
 * 14: forgets the account that the local data belongs to (RepositoryPurger's bindingClearer).
 * 15: the auto-lock action of AutoLockController: runs the auto-lock step (lock the vault, drop the
 *     decrypted caches, revoke the content session) in the container's scope.
 * 16: the E2eeKeyManager's secret store (the container's SecretCipher, assetsLazy).
 * 17, 18, 19, 20: EncryptedAssetStore's encryptionEnabled (E2EE set up), umkProvider (the
 *     unlocked master key, or null), plaintextAllowed (the legacy-plaintext setting) and
 *     encryptionRequired (the assets are sealed, so a plain asset is an error).
 * 22: the activation of the container's IdleConnectionGuard (its contentAccess): E2EE is set up
 *     and unlocked, i.e. the UMK is in memory. The guard arms, and guards, only then.
 * 23, 24, 25: NoteGateway's e2eeInitialized, e2eeUnlocked and e2eeStatus.
 * 26: drops the notes' decrypted caches (LocalDataWiper's cache, called as clear()).
 * Nothing reads the lazies bindingLazy2 to 6, 8, 9, 21 and 29, so their tags are not answered.
 * Callers read the value under the names current() (IdleConnectionGuard, BiometricVault), lock()
 * (AutoLockController), get() (RepositoryPurger) and clear() (LocalDataWiper); all are invoke().
 */
public class KeyBindingStore implements FlowSource {
    public final byte tag;

    public KeyBindingStore(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0: {
                // The activity the biometric prompt shows over: the one MainActivity registered
                // in containerRef, while it lives.
                Reference ref = PelteLioContainer.containerRef;
                Object activity = ref != null ? ref.get() : null;
                return activity instanceof Activity ? new KeyHandle((Activity) activity) : null;
            }
            case 7:
                return new BiometricVault(PelteLioContainer.getAppContext(), new AuthManager(PelteLioContainer.getAppContext()),
                        new KeyBindingStore((byte) 0), PelteLioContainer.errorSink);
            case 10:
                return new TaggedHolder(PelteLioContainer.getAssets()).readCloudValue(CloudActivationService.SESSION);
            case 11:
                return new TaggedHolder(PelteLioContainer.getAssets()).readCloudValue(CloudActivationService.BINDING);
            case 12:
                return Boolean.valueOf(PelteLioContainer.getE2eeManager().isKeyLoaded());
            case 14: {
                SecretCipher secrets = PelteLioContainer.getAssets();
                secrets.remove(StoreKey.of(CloudActivationService.BINDING));
                secrets.remove(StoreKey.of(CloudActivationService.BINDING + ".provider"));
                secrets.remove(StoreKey.of(CloudActivationService.BINDING + ".nickname"));
                return Unit.INSTANCE;
            }
            case 13:
                return new CloudActivationService(PelteLioContainer.getConfigStore(), PelteLioContainer.getAssets(),
                        new CloudAuthService(PelteLioContainer.getConfigStore(), PelteLioContainer.getAssets(),
                                WebDavClient.INSTANCE.createHttpClient(() -> false)),
                        PelteLioContainer.getAppContext());
            case 15:
                Launcher.launch(PelteLioContainer.scope, null, null, new VaultMaintenanceTask(2, null, (byte) 3), 3);
                return Unit.INSTANCE;
            case 16:
                return PelteLioContainer.getAssets();
            case 17:
                return Boolean.valueOf(PelteLioContainer.getE2eeManager().isEnabled());
            case 18:
                return PelteLioContainer.getE2eeManager().currentUmk();
            case 19:
                return Boolean.valueOf(PelteLioContainer.optionEnabled);
            case 20:
                return Boolean.valueOf(!PelteLioContainer.INSTANCE.isAssetSealPending());
            case 23:
                return Boolean.valueOf(PelteLioContainer.getE2eeManager().isEnabled());
            case 22:
            case 24:
                return Boolean.valueOf(PelteLioContainer.getE2eeManager().isKeyLoaded());
            case 25:
                return PelteLioContainer.getE2eeManager().status();
            case 26:
                PelteLioContainer.contentSyncManager.invalidateCaches();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("KeyBindingStore: no binding for tag " + this.tag);
        }
    }

    public final Object current() {
        return invoke();
    }

    public final Object lock() {
        return invoke();
    }

    /** invoke(), as RepositoryPurger reads its values. */
    public final Object get() {
        return invoke();
    }

    /** invoke(), as LocalDataWiper clears its cache (tag 26). */
    public final Object clear() {
        return invoke();
    }
}
