package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.peltelio.core.crypto.KdfParams;
import com.peltelio.core.local.FileLocalStore;
import com.peltelio.core.local.SettingsStore;

import com.peltelio.core.sync.AssetRefIndex;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.time.format.DateTimeFormatter;

import io.ktor.client.HttpClient;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.io.FilesKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import okio.FileSystem;
import okio.Path;

/**
 * Manages singleton instances of core components.
 * Call {@link #init} once before using any getter.
 */
public final class PelteLioContainer {
    public static E2eeKeyManager e2eeManager;
    /**
     * initialized is volatile and is set only after every field is assigned, so the unlocked check
     * in init also makes those fields visible.
     */
    public static volatile boolean initialized;
    public static volatile boolean optionEnabled;
    public static File storageRoot;
    public static FileLocalStore localStore;
    public static FileAssetStore assetStore;
    public static EncryptedAssetStore encryptedAssetStore;
    public static SettingsStore configStore;
    public static String deviceId;
    public static NoteGateway contentSyncManager;
    public static IdleConnectionGuard contentAccess;
    public static DiagnosticLog logger;
    /** logger, as SyncWorker names it. */
    public static DiagnosticLog diagLog;
    public static Context appContext;
    public static volatile WeakReference containerRef;
    public static final PelteLioContainer INSTANCE = new PelteLioContainer();
    public static final Object lock = new Object();
    public static final LazyValue bindingLazy2;
    public static final LazyValue assetsLazy;
    public static final CoroutineScope scope;
    public static final LazyValue purchaseErrorLazy;
    public static final LazyValue bindingLazy3;
    public static final LazyValue bindingLazy4;
    public static final LazyValue bindingLazy5;
    public static final LazyValue bindingLazy6;
    public static final LazyValue vaultLazy;
    public static final LazyValue bindingLazy8;
    public static final LazyValue bindingLazy9;
    public static final LazyValue settingsLazy;
    public static final LazyValue bindingLazy21;
    public static final LazyValue bindingLazy29;
    public static final LazyValue capacityLazy0;
    public static final LazyValue capacityLazy1;
    public static final LazyValue capacityLazy2;
    public static final CallbackLambda errorSink;

    static {
        bindingLazy2 = new LazyValue(new KeyBindingStore((byte) 2));
        assetsLazy = new LazyValue(new CapacityUtils((byte) 3));
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        scope = FloatUtils.createScope(job.plus(Dispatchers.getIO()));
        purchaseErrorLazy = new LazyValue(new CapacityUtils((byte) 4));
        bindingLazy3 = new LazyValue(new KeyBindingStore((byte) 3));
        bindingLazy4 = new LazyValue(new KeyBindingStore((byte) 4));
        bindingLazy5 = new LazyValue(new KeyBindingStore((byte) 5));
        bindingLazy6 = new LazyValue(new KeyBindingStore((byte) 6));
        vaultLazy = new LazyValue(new KeyBindingStore((byte) 7));
        bindingLazy8 = new LazyValue(new KeyBindingStore((byte) 8));
        bindingLazy9 = new LazyValue(new KeyBindingStore((byte) 9));
        settingsLazy = new LazyValue(new KeyBindingStore((byte) 13));
        bindingLazy21 = new LazyValue(new KeyBindingStore((byte) 21));
        bindingLazy29 = new LazyValue(new KeyBindingStore((byte) 29));
        capacityLazy0 = new LazyValue(new CapacityUtils((byte) 0));
        capacityLazy1 = new LazyValue(new CapacityUtils((byte) 1));
        capacityLazy2 = new LazyValue(new CapacityUtils((byte) 2));
        errorSink = new CallbackLambda((byte) 25);
    }

    /** The names other files use for some of the fields above. */
    public static final LazyValue autoLockController = purchaseErrorLazy;
    /** capacityLazy1: the LocalDataWiper, as DependencyProvider 0 takes it for the RepositoryPurger. */
    public static final LazyValue lazyLocalDataWiper = capacityLazy1;
    /** localStore, as ShareIntentHandler names it. */
    public static FileLocalStore libraryStore;
    /** contentSyncManager, as the auto-lock step names it when it drops the decrypted caches. */
    public static NoteGateway hostStore;
    /** The secret store (assetsLazy's SecretCipher), as the vault upkeep steps name it. */
    public static SecretCipher assetManager;
    /** The sync service (SyncWorker through WorkManager). */
    public static final kotlin.Lazy<SyncService> syncServiceLazy = kotlin.LazyKt.lazy(() -> new SyncService(getAppContext()));

    /** The server side of the notes (NoteGateway's remote fetch goes through it). */
    public static RemoteNoteApi remoteNoteApi;
    /**
     * The HTTP client of the WebDAV note store (WebDavClient.createHttpClient): it checks the
     * server's certificate unless the WebDAV settings say ignoreTls.
     */
    public static HttpClient noteStoreConfig;
    private static final Object assetRefsLock = new Object();

    /**
     * Each field getter throws through Checks.throwUninitialized if init has not set the field. If
     * that call returned, throw null would still raise a NullPointerException.
     */
    public static Context getAppContext() {
        Context context = appContext;
        if (context == null) {
            Checks.throwUninitialized("appContext");
            throw null;
        }
        return context;
    }

    /**
     * Reads through a lazy value rather than an init-assigned field, so this getter has no
     * uninitialized check.
     */
    public static SettingsProvider getSettings() {
        return (SettingsProvider) settingsLazy.getValue();
    }

    public static SettingsStore getConfigStore() {
        SettingsStore store = configStore;
        if (store == null) {
            Checks.throwUninitialized("configStore");
            throw null;
        }
        return store;
    }

    public static IdleConnectionGuard getContentAccess() {
        IdleConnectionGuard access = contentAccess;
        if (access == null) {
            Checks.throwUninitialized("contentAccess");
            throw null;
        }
        return access;
    }

    public static E2eeKeyManager getE2eeManager() {
        E2eeKeyManager manager = e2eeManager;
        if (manager == null) {
            Checks.throwUninitialized("e2eeManager");
            throw null;
        }
        return manager;
    }

    public static FileLocalStore getLocalStore() {
        FileLocalStore store = localStore;
        if (store == null) {
            Checks.throwUninitialized("localStore");
            throw null;
        }
        return store;
    }

    public static SecretCipher getAssets() {
        return (SecretCipher) assetsLazy.getValue();
    }

    public static File getStorageRoot() {
        File root = storageRoot;
        if (root == null) {
            Checks.throwUninitialized("storageRoot");
            throw null;
        }
        return root;
    }

    /**
     * Marker file of the assets-sealed-v1 migration: present once every stored asset is
     * encrypted. LocalDataWiper deletes it with the assets.
     */
    static File assetSealMarker() {
        return new File(getStorageRoot(), "assets-sealed-v1");
    }

    /**
     * EncryptedAssetStore calls this after it stored an asset in plain text: the assets are no
     * longer all sealed, so the migration has to run again.
     */
    public final void resetAssetSealMarker() {
        File marker = assetSealMarker();
        if (marker.exists() && !marker.delete() && marker.exists()) {
            errorSink.log("assets: cannot reset the sealed marker");
        }
    }

    /** True while stored assets may still be in plain text (the marker is missing). */
    public final boolean isAssetSealPending() {
        return !assetSealMarker().isFile();
    }

    /**
     * Records in asset-refs.json which stored assets the note's content references (an asset
     * counts as referenced when its name occurs in the content, as NoteGateway checks it) and
     * keeps refs as the union over all notes. Returns true when the index changed and was
     * written. content is the plain text the note was saved with.
     */
    public final boolean recordNoteRefs(String noteId, String content) {
        File root = getStorageRoot();
        String[] names = new File(root, "assets").list();
        Set<String> noteRefs = new LinkedHashSet<>();
        if (names != null && content != null) {
            for (String name : names) {
                // Temp and backup files of atomic writes are not assets.
                if (!name.startsWith(".") && content.contains(name)) {
                    noteRefs.add(name);
                }
            }
        }
        synchronized (assetRefsLock) {
            Path file = Path.Companion.get(new File(root, "asset-refs.json"));
            AssetRefIndex index = null;
            try {
                if (FileSystem.SYSTEM.exists(file)) {
                    String text = new String(FilesKt.readBytes(file.toFile()), StandardCharsets.UTF_8);
                    index = (AssetRefIndex) AppJson.json.decodeFromString(AssetRefIndex.Companion.serializer(), text);
                }
            } catch (Throwable e) {
                // A damaged index is rebuilt from the notes saved from now on.
                errorSink.log("assets: asset-refs.json unreadable, rebuilt (" + e.getClass().getSimpleName() + ")");
            }
            Map<String, Set<String>> notes = new LinkedHashMap<>();
            if (index != null) {
                for (Object entry : index.notes.entrySet()) {
                    Map.Entry e = (Map.Entry) entry;
                    notes.put((String) e.getKey(), new LinkedHashSet<>((Set<String>) e.getValue()));
                }
            }
            Set<String> previous = notes.get(noteId);
            if (noteRefs.isEmpty() ? previous == null : noteRefs.equals(previous)) {
                return false;
            }
            if (noteRefs.isEmpty()) {
                notes.remove(noteId);
            } else {
                notes.put(noteId, noteRefs);
            }
            Set<String> refs = new LinkedHashSet<>();
            for (Set<String> set : notes.values()) {
                refs.addAll(set);
            }
            AssetRefIndex updated = new AssetRefIndex(System.currentTimeMillis(), refs, index != null ? index.version : 1, notes);
            String text = AppJson.json.encodeToString(AssetRefIndex.Companion.serializer(), updated);
            AtomicFilesKt.writeTextAtomic(FileSystem.SYSTEM, file, text);
            return true;
        }
    }

    /**
     * Initializes all core components. Must be called once before using any getter.
     * Safe to call multiple times — subsequent calls are no-ops.
     *
     * @param context Application or Activity context
     */
    public static void init(Context context) {
        // Fast path without the lock. The flag is rechecked inside the lock so concurrent callers
        // run the body only once.
        if (initialized) {
            return;
        }
        synchronized (lock) {
            if (!initialized) {
                long startMs = SystemClock.elapsedRealtime();
                // Only the application context is kept in static fields, so a passed Activity is
                // not retained.
                Context applicationContext = context.getApplicationContext();
                appContext = applicationContext;

                // Storage path: use app-internal directory
                File baseDir = new File(applicationContext.getFilesDir(), "pelteLio");
                CallbackLambda sink = errorSink;
                // The base directory is ensured before any store below is built on its path.
                DirUtils.ensureDirectory(baseDir, sink);
                String storagePath = baseDir.getAbsolutePath();
                storageRoot = baseDir;

                // Logger
                DateTimeFormatter timestampFormat = DiagnosticLog.TIMESTAMP_FORMAT;
                File logDir = new File(baseDir, "logs");
                Context logContext = applicationContext.getApplicationContext();
                logger = new DiagnosticLog(logDir, new ContextInfo(logContext));
                diagLog = logger;

                // Storage
                Object localStoreCompanion = FileLocalStore.Companion;
                // All three stores share storagePath and errorSink.
                localStore = new FileLocalStore(storagePath, sink, new CallbackLambda((byte) 21));
                libraryStore = localStore;
                assetStore = new FileAssetStore(storagePath, sink);
                configStore = new SettingsStore(storagePath, sink);
                noteStoreConfig = WebDavClient.INSTANCE.createHttpClient(() -> configStore.loadSettings().webdav.ignoreTls);

                // Falls back to false when the settings cannot be loaded
                Object settingsResult;
                try {
                    // getConfigStore cannot hit its uninitialized check here because configStore
                    // was assigned just above.
                    settingsResult = getConfigStore().loadSettings().assets.legacyPlaintext;
                } catch (Throwable e) {
                    settingsResult = new Result.Failure(e);
                }
                optionEnabled = (Boolean) (settingsResult instanceof Result.Failure ? Boolean.FALSE : settingsResult);

                PelteLioContainer container = INSTANCE;
                FileAssetStore assets = assetStore;
                // assetStore was assigned above in this block, so this check does not fire during
                // init.
                if (assets == null) {
                    Checks.throwUninitialized("assetStore");
                    throw null;
                }
                KeyBindingStore loader = new KeyBindingStore((byte) 17);
                KeyBindingStore saver = new KeyBindingStore((byte) 18);
                MethodReference resetMarker = new MethodReference(0, container, PelteLioContainer.class, "resetAssetSealMarker", "resetAssetSealMarker()V", 0, (byte) 6);
                KeyBindingStore loader2 = new KeyBindingStore((byte) 19);
                KeyBindingStore saver2 = new KeyBindingStore((byte) 20);
                // The encrypted store wraps assetStore, so assetStore must be built first.
                // Seal-marker reset calls come back into this container.
                encryptedAssetStore = new EncryptedAssetStore(assets, loader, saver, resetMarker, loader2, saver2);

                // Also publishes the application context through SharedUtils.appContext.
                SharedUtils.appContext = applicationContext.getApplicationContext();

                // Device ID
                deviceId = FloatUtils.readDeviceId(applicationContext);

                // Content sync
                contentAccess = new IdleConnectionGuard(getConfigStore(), new KeyBindingStore((byte) 22));
                Object gatewayCompanion = NoteGateway.Companion;
                FileLocalStore store = getLocalStore();
                EncryptedAssetStore encrypted = encryptedAssetStore;
                if (encrypted == null) {
                    Checks.throwUninitialized("encryptedAssetStore");
                    throw null;
                }
                String id = deviceId;
                if (id == null) {
                    Checks.throwUninitialized("deviceId");
                    throw null;
                }
                KeyBindingStore binding23 = new KeyBindingStore((byte) 23);
                KeyBindingStore binding24 = new KeyBindingStore((byte) 24);
                KeyBindingStore binding25 = new KeyBindingStore((byte) 25);
                CallbackLambda callback24 = new CallbackLambda((byte) 24);
                CallbackLambda callback22 = new CallbackLambda((byte) 22);
                CallbackLambda callback23 = new CallbackLambda((byte) 23);
                if (encrypted == null) {
                    Checks.throwUninitialized("encryptedAssetStore");
                    throw null;
                }
                MethodReference sealPending = new MethodReference(0, container, PelteLioContainer.class, "isAssetSealPending", "isAssetSealPending()Z", 0, (byte) 5);
                BinaryMethodReference recordRefs = new BinaryMethodReference(2, container, PelteLioContainer.class,
                        "recordNoteRefs", "recordNoteRefs(Ljava/lang/String;Ljava/lang/String;)Z", 8, (byte) 3);
                VaultMaintenanceTask maintenanceTask = new VaultMaintenanceTask(2, null, (byte) 5);
                CallbackLambda sink2 = errorSink;
                IdleConnectionGuard access = getContentAccess();
                // NoteGateway needs localStore, encryptedAssetStore, deviceId and contentAccess,
                // so it is built after all of them. The encrypted store is passed in two
                // positions.
                contentSyncManager = new NoteGateway(store, encrypted, id, binding23, binding24, binding25, callback24,
                        callback22, callback23, encrypted, sealPending, recordRefs, maintenanceTask, sink2, access);
                hostStore = contentSyncManager;
                assetManager = getAssets();
                // openRemote is VaultMaintenanceTask 8 (open the WebDAV store from the settings),
                // run as the suspend () -> Any? that RemoteNoteApi takes.
                VaultMaintenanceTask openRemote = new VaultMaintenanceTask(2, null, (byte) 8);
                remoteNoteApi = new RemoteNoteApi(getLocalStore(), (Function1<Continuation<Object>, Object>) cont -> openRemote.invoke(null, cont));

                KdfParams params = new KdfParams();
                // Reads vaultLazy's value during init, so that value exists before the key manager
                // is built.
                e2eeManager = new E2eeKeyManager(new KeyDerivation(new CryptoProvider(), params), new UnaryTask(1, null, (byte) 6), sink2,
                        new KeyBindingStore((byte) 16), (BiometricVault) vaultLazy.getValue(), new UnaryTask(1, null, (byte) 7));

                // If any step above throws, this line is never reached and the next init call
                // redoes every assignment.
                initialized = true;
                // The elapsed time covers only the synchronous setup, not the tasks launched
                // below.
                long elapsed = SystemClock.elapsedRealtime() - startMs;
                String loggedId = deviceId;
                if (loggedId == null) {
                    Checks.throwUninitialized("deviceId");
                    throw null;
                }
                Log.i("pelteLio", "PelteLioContainer initialized in " + elapsed + "ms at " + storagePath + " (device=" + loggedId + ")");

                CoroutineScope taskScope = scope;
                // Both maintenance tasks start after every field is set, and init returns without
                // waiting for them.
                Launcher.launch(taskScope, null, null, new VaultMaintenanceTask(2, null, (byte) 6), 3);
                Launcher.launch(taskScope, null, null, new VaultMaintenanceTask(2, null, (byte) 7), 3);
                // CapacityUtils tag 4 builds the AutoLockController (DependencyProvider tag 4), which
                // MainActivity reads as autoLockController. Building it here registers its idle
                // listener on the session at start.
                AutoLockController purchaseError = (AutoLockController) purchaseErrorLazy.getValue();
            }
        }
    }
}
