/*
 * Acts as a single factory whose invoke() result is chosen by the kind byte fixed at construction.
 * Some kinds build services wired from PelteLioContainer: a repository purger, the local-data
 * wiper, a secret cipher and the auto-lock controller. Others return kotlinx.serialization
 * serializers for sync types, and the rest return constants or null. It serves as a lazy
 * initializer; SyncStage uses kind 17 this way, so invoke runs only when the value is first read.
 */
package unnamed;

import android.content.Context;

import com.peltelio.core.local.FileLocalStore;
import com.peltelio.core.sync.SyncIndex;
import com.peltelio.core.sync.SyncIndexAsset;
import com.peltelio.core.sync.SyncIndexNote;
import com.peltelio.core.sync.SyncPerfMethodStat;
import com.peltelio.core.sync.SyncPerfSlowRequest;
import com.peltelio.core.sync.SyncPerfSummary;
import com.peltelio.core.sync.SyncPlanEntry;
import com.peltelio.core.sync.SyncProgress;
import com.peltelio.core.sync.SyncSummary;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.TimeZone;

import kotlin.Unit;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class DependencyProvider implements FlowSource {

    /**
     * Picks the branch in invoke; any value outside 0 to 28 falls to the default branch and yields
     * Unit.
     */
    public final byte kind;

    public DependencyProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call re-runs the chosen branch, so the caller, such as a Lazy, decides whether the
        // result is cached.
        switch (this.kind) {
            case 0: {
                // Builds a RepositoryPurger from four DeferredValue providers, two DeferredTask
                // instances and a DeferredAction, plus the container's LocalDataWiper and shared
                // errorSink.
                DeferredValue firstProvider = new DeferredValue((byte) 10);
                DeferredValue secondProvider = new DeferredValue((byte) 11);
                DeferredTask firstTask = new DeferredTask(1, null, (byte) 3);
                DeferredValue thirdProvider = new DeferredValue((byte) 12);
                DeferredTask secondTask = new DeferredTask(1, null, (byte) 4);
                DeferredValue fourthProvider = new DeferredValue((byte) 14);
                PelteLioContainer pelteLioContainer = PelteLioContainer.INSTANCE;
                // The wiper comes from lazyLocalDataWiper.getValue(), so purging and wiping share
                // the container's single wiper, not a new one.
                LocalDataWiper localDataWiper = (LocalDataWiper) PelteLioContainer.lazyLocalDataWiper.getValue();
                DeferredAction action = new DeferredAction(2, null, (byte) 4);
                ErrorSink errorSink = PelteLioContainer.errorSink;
                return new RepositoryPurger(firstProvider, secondProvider, firstTask, thirdProvider, secondTask, fourthProvider, localDataWiper, action, errorSink);
            }
            case 1: {
                PelteLioContainer pelteLioContainer2 = PelteLioContainer.INSTANCE;
                // Builds a LocalDataWiper over the container's local store, storage root and E2EE
                // key manager, together with two DeferredValue providers and a DeferredTask.
                FileLocalStore localStore = PelteLioContainer.getLocalStore();
                File storageRoot = PelteLioContainer.getStorageRoot();
                DeferredValue firstProvider = new DeferredValue((byte) 26);
                E2eeKeyManager e2eeManager = PelteLioContainer.getE2eeManager();
                DeferredValue secondProvider = new DeferredValue((byte) 27);
                DeferredTask task = new DeferredTask(1, null, (byte) 8);
                return new LocalDataWiper(localStore, storageRoot, firstProvider, e2eeManager, secondProvider, task);
            }
            case 2:
                return TransferDependencies.create();
            case 3: {
                Context context = AppContextHolder.context;
                // A SecretCipher can only be built once AppContextHolder.context is set. Otherwise
                // the failure is reported through DebugLog.fail, and null is returned if that call
                // returns.
                if (context != null) {
                    return new SecretCipher(context);
                }
                DebugLog.fail("AndroidSecureKeyStore 未初始化：请在 Application/Activity 启动时调用 AndroidSecureKeyStoreContext.init(context)（或在宿主内构造 AndroidSecureKeyStore(context)）");
                return null;
            }
            case 4: {
                // PelteLioContainer's auto-lock controller (its lazy CapacityUtils 4). The session
                // is the container's content access, the idle guard armed while the vault is
                // unlocked; the lock action runs the auto-lock step in the container's scope.
                PelteLioContainer pelteLioContainer3 = PelteLioContainer.INSTANCE;
                IdleConnectionGuard contentAccess = PelteLioContainer.getContentAccess();
                TaskQueue lookup = new TaskQueue();
                KeyBindingStore provider = new KeyBindingStore((byte) 15);
                CallbackLambda errorSink = PelteLioContainer.errorSink;
                return new AutoLockController(contentAccess, lookup, provider, errorSink);
            }
            case 5:
                // A new FloatState starting at 0 on each call.
                return new FloatState(0.0F);
            case 6:
                // Serializer for SyncBlockReason values, under the serial name given here as the
                // descriptor name.
                return new EnumSerializer("com.peltelio.core.sync.SyncBlockedReason", SyncBlockReason.values());
            case 7:
                // Kinds 7 to 11 return fixed constants: true, false, false, Unit and null.
                return Boolean.TRUE;
            case 8:
                return Boolean.FALSE;
            case 9:
                return Boolean.FALSE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return null;
            case 12: {
                SyncIndex.Companion companion = SyncIndex.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                SyncIndexNote.$serializer serializer = SyncIndexNote.$serializer.INSTANCE;
                // Serializer for a map from String keys to SyncIndexNote values.
                return new LinkedHashMapSerializer(stringSerializer, serializer);
            }
            case 13: {
                SyncIndex.Companion companion3 = SyncIndex.Companion;
                StringSerializer stringSerializer2 = StringSerializer.INSTANCE;
                SyncIndexAsset.$serializer serializer2 = SyncIndexAsset.$serializer.INSTANCE;
                // Same map shape as kind 12, with SyncIndexAsset values.
                return new LinkedHashMapSerializer(stringSerializer2, serializer2);
            }
            case 14: {
                SyncPerfSummary.Companion companion5 = SyncPerfSummary.Companion;
                StringSerializer stringSerializer3 = StringSerializer.INSTANCE;
                SyncPerfMethodStat.$serializer serializer3 = SyncPerfMethodStat.$serializer.INSTANCE;
                // Map from String to SyncPerfMethodStat.
                return new LinkedHashMapSerializer(stringSerializer3, serializer3);
            }
            case 15: {
                SyncPerfSummary.Companion companion7 = SyncPerfSummary.Companion;
                SyncPerfSlowRequest.$serializer serializer4 = SyncPerfSlowRequest.$serializer.INSTANCE;
                // List of SyncPerfSlowRequest.
                return new ArrayListSerializer(serializer4);
            }
            case 16: {
                SyncPerfSummary.Companion companion9 = SyncPerfSummary.Companion;
                StringSerializer stringSerializer4 = StringSerializer.INSTANCE;
                LongSerializer longSerializer = LongSerializer.INSTANCE;
                // Map from String to Long.
                return new LinkedHashMapSerializer(stringSerializer4, longSerializer);
            }
            case 17:
                // EnumSerializer over SyncStage values under the serial name
                // com.peltelio.core.sync.SyncPhase; SyncStage's cachedSerializer is built from
                // this branch.
                return new EnumSerializer("com.peltelio.core.sync.SyncPhase", SyncStage.values());
            case 18: {
                SyncProgress.Companion companion10 = SyncProgress.Companion;
                // Returns the serializer from SyncStage.Companion, not a new EnumSerializer.
                return SyncStage.Companion.serializer();
            }
            case 19:
                // The names array pairs with SyncStatus.values() by index, so its five entries
                // must stay in the enum's declaration order. Each entry has no annotations.
                return EnumsKt.createMarkedEnumSerializer("com.peltelio.core.model.SyncStatus", SyncStatus.values(),
                        new String[]{"SYNCED", "PENDING", "CONFLICT", "DELETED_ON_SERVER", "LOCAL_ONLY"},
                        new Annotation[][]{null, null, null, null, null});
            case 20: {
                SyncSummary.Companion companion11 = SyncSummary.Companion;
                // Returns the serializer from SyncBlockReason.Companion.
                return SyncBlockReason.Companion.serializer();
            }
            case 21: {
                SyncSummary.Companion companion12 = SyncSummary.Companion;
                SyncPlanEntry.$serializer serializer5 = SyncPlanEntry.$serializer.INSTANCE;
                // List of SyncPlanEntry.
                return new ArrayListSerializer(serializer5);
            }
            case 22: {
                SyncSummary.Companion companion14 = SyncSummary.Companion;
                StringSerializer stringSerializer5 = StringSerializer.INSTANCE;
                BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
                // Map from String to Boolean.
                return new LinkedHashMapSerializer(stringSerializer5, booleanSerializer);
            }
            case 23:
                // Kinds 23 and 24 return null; 25, 26 and 27 return EmptyValue.INSTANCE,
                // PlaceholderValue.INSTANCE and a new FallbackValue.
                return null;
            case 24:
                return null;
            case 25:
                return EmptyValue.INSTANCE;
            case 26:
                return PlaceholderValue.INSTANCE;
            case 27:
                return new FallbackValue();
            case 28: {
                TimeZone timeZone = TimeZone.getDefault();
                // Returns the current wall-clock time in milliseconds as a boxed Long.
                return Long.valueOf(System.currentTimeMillis());
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
