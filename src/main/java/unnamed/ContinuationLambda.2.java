/*
 * Groups many small lambda bodies in one class: each instance keeps a tag and two captured values,
 * and k runs the body that the tag selects on its input, casting arg1, arg2 and the input to the
 * types that body needs. Bodies register or remove listeners and callbacks, count folder timestamp
 * conflicts during sync, compare a stored file against a byte array, fill a request builder from a
 * client's base values, and record a shutdown state under a lock. Other bodies feed drawing,
 * pointer and scroll calls. Any throwable from a body, checked or not, leaves k unchanged through
 * rethrow.
 */
package unnamed;

import android.view.MotionEvent;

import com.peltelio.core.local.FileLocalStore;
import com.peltelio.core.model.FolderMeta;

import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ContinuationLambda implements i11 {
    /**
     * Set once in the constructor and never changed; a tag with no case runs the default body.
     */
    public final byte tag;
    public final Object arg1;
    public final Object arg2;

    /**
     * The constructor takes the two captured values first and the tag last.
     */
    public ContinuationLambda(Object obj, Object obj2, byte b) {
        this.tag = b;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    // The tag selects which of the grouped lambda bodies runs.
    @Override
    public final Object k(Object input) {
        try {
            // i is only used by case 12, as a conflict counter; every other body leaves it at
            // zero.
            int i = 0;
            switch (this.tag) {
                case 1:
                    CoroutineScope launchScope = (CoroutineScope) input;
                    // The scope input is ignored; arg1 is wrapped with a new ApiClientFactory
                    // built over arg2 with variant 0.
                    return new WrappedSource((Factory) this.arg1, new ApiClientFactory((Source) this.arg2, (byte) 0));
                case 2:
                    v92 popup = (v92) this.arg1;
                    w92 positionProvider = (w92) this.arg2;
                    yh0 effectScope = (yh0) input;
                    popup.setPositionProvider(positionProvider);
                    popup.r();
                    return new EmptyResult((byte) 0);
                case 5:
                    LifecycleHolder lifecycleHolder = (LifecycleHolder) this.arg1;
                    Request request = (Request) this.arg2;
                    yh0 effectScope2 = (yh0) input;
                    // With a registry, only request.listener is registered; otherwise the binding
                    // path builds a Subscriber for the request's store.
                    Registry registry = lifecycleHolder.registry;
                    if (registry != null) {
                        Registry.register(registry, request.listener);
                    } else {
                        Binding binding = lifecycleHolder.binding;
                        if (binding == null) {
                            // Without a registry or a binding, this warns and returns null instead
                            // of a Cancellable.
                            DebugLog.warn("Unreachable");
                            return null;
                        }
                        // getClass throws NullPointerException on a null store before any
                        // subscriber is created.
                        request.store.getClass();
                        Store store = request.store;
                        Subscriber subscriber = new Subscriber(store, new Observer(store, null));
                        // The subscriber joins the store's list before it is registered with the
                        // binding's source.
                        store.subscribers.add(subscriber);
                        Registry.register(binding.get().source, subscriber);
                    }
                    // Case 19 also returns a Cancellable, with variant 1 instead of 0.
                    return new Cancellable(lifecycleHolder, request, (byte) 0);
                case 6:
                    i72 source = (i72) this.arg1;
                    wm strokeNode = (wm) this.arg2;
                    h72.l((h72) input, source, strokeNode.s);
                    return Unit.INSTANCE;
                case 9:
                    // The throwable input is ignored, so the registration is removed from the
                    // session store's channel on every completion.
                    SessionStore sessionStore = (SessionStore) this.arg1;
                    Registration registration = (Registration) this.arg2;
                    Throwable th2 = (Throwable) input;
                    ((Channel) sessionStore.value).remove(registration);
                    return Unit.INSTANCE;
                case 12:
                    List list2 = (List) this.arg1;
                    NoteSyncer noteSyncer = ((FolderSyncTask) this.arg2).syncer;
                    List list = (List) input;
                    list.getClass();
                    // An empty arg1 skips the loop, so nothing is counted and no warning is
                    // logged.
                    if (list2 == null || !list2.isEmpty()) {
                        for (FolderMeta folderMeta : (List<FolderMeta>) list2) {
                            Object obj2;
                            Iterator it = list.iterator();
                            // Linear search for the first folder in the input whose id matches;
                            // obj2 stays null when none does, and that folder is not counted.
                            while (true) {
                                if (it.hasNext()) {
                                    obj2 = it.next();
                                    if (NameMatcher.matches(((FolderMeta) obj2).id, folderMeta.id)) {
                                        break;
                                    }
                                } else {
                                    obj2 = null;
                                    break;
                                }
                            }
                            FolderMeta folderMeta2 = (FolderMeta) obj2;
                            // TimeUtils.within gets both updatedAt values, the syncer clock's
                            // current value and a 300000 ms (5 minute) tolerance; only an
                            // AMBIGUOUS result is counted.
                            if (folderMeta2 != null && TimeUtils.within(folderMeta.updatedAt, folderMeta2.updatedAt, ((Number) noteSyncer.clock.b()).longValue(), 300000L) == ConflictResult.AMBIGUOUS) {
                                i++;
                                // Counting past Integer.MAX_VALUE wraps i negative, which throws
                                // instead of reporting a wrong count.
                                if (i < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                    }
                    if (i > 0) {
                        // The message says, in Chinese, that i folders are within the tolerance
                        // and are still merged by the existing rule.
                        noteSyncer.logger.warn("[sync] 目录 LWW 处于容差内（|Δ|≤300000ms）：" + i + " 条 → 仍按既有规则合并");
                    }
                    // The count only feeds the log; the result comes from ir1.w over both lists.
                    return ir1.w(list2, list);
                case 13:
                    Binder binder = (Binder) this.arg1;
                    Attachment attachment = (Attachment) this.arg2;
                    SessionScope session = (SessionScope) input;
                    session.getClass();
                    // getClass throws NullPointerException on a null session before any intent is
                    // sent.
                    binder.channel.sendIntent(session, attachment);
                    return Unit.INSTANCE;
                case 14:
                    oq0 client = (oq0) this.arg1;
                    bc1 resolver = (bc1) this.arg2;
                    n03 builder = (n03) input;
                    builder.getClass();
                    // The builder takes the client's base values: its a through i00.i0, the
                    // segment list (checked non-null), d, and b through builder.a.
                    n03 base = client.i.b;
                    i00.i0(builder.a, base.a);
                    List segments = base.c;
                    segments.getClass();
                    builder.c = segments;
                    builder.d = base.d;
                    builder.a(base.b);
                    String str = builder.d;
                    // A base d value wins; only when it is null is the host name of resolver.a
                    // used.
                    if (str == null) {
                        str = resolver.a.getHostName();
                        str.getClass();
                    }
                    builder.d = str;
                    return Unit.INSTANCE;
                case 15:
                    FileLocalStore fileLocalStore = (FileLocalStore) this.arg1;
                    byte[] bArr = (byte[]) this.arg2;
                    f52 filePath = (f52) input;
                    filePath.getClass();
                    // Returns true only when the file system returns a stat whose d value equals
                    // the array length. For example, a 1024-byte array matches only d = 1024. A
                    // null stat or a null d gives false.
                    lt0 stat = fileLocalStore.fileSystem.C(filePath);
                    if (stat != null) {
                        Long l = (Long) stat.d;
                        int length = bArr.length;
                        if (l != null && l.longValue() == ((long) length)) {
                            return true;
                        }
                    }
                    return false;
                case 17:
                    Host host = (Host) this.arg1;
                    PendingCallback pendingCallback = (PendingCallback) this.arg2;
                    Throwable th4 = (Throwable) input;
                    // The throwable input is ignored, so the pending callback is removed from the
                    // handler on any completion.
                    host.handler.removeCallbacks(pendingCallback);
                    return Unit.INSTANCE;
                case 18:
                    ie2 firstIndex = (ie2) this.arg1;
                    ie2 nextIndex = (ie2) this.arg2;
                    fr1 matchResult = (fr1) input;
                    // -1 marks firstIndex as unset, so only the first match's e is kept, while
                    // nextIndex always moves to one past the latest match's f. For example,
                    // matches with e,f of 3,5 and then 9,10 leave firstIndex.e at 3 and
                    // nextIndex.e at 11.
                    if (firstIndex.e == -1) {
                        firstIndex.e = matchResult.b().e;
                    }
                    nextIndex.e = matchResult.b().f + 1;
                    // Every match is replaced by an empty string.
                    return "";
                case 19:
                    Controller controller = (Controller) this.arg1;
                    Request2 request2 = (Request2) this.arg2;
                    yh0 effectScope3 = (yh0) input;
                    // The request is added before ready becomes TRUE, so an observer of ready
                    // finds it in the registry.
                    controller.registry.add(request2);
                    controller.ready.setValue(Boolean.TRUE);
                    return new Cancellable(controller, request2, (byte) 1);
                case 20:
                    PointerInputManager pointerInputManager = (PointerInputManager) this.arg1;
                    Consumer consumer = (Consumer) this.arg2;
                    // Appends the input together with the captured consumer as a new Change.
                    pointerInputManager.changes.add(new Change(input, consumer));
                    return Unit.INSTANCE;
                case 21:
                    Resettable sink = (Sink) this.arg1;
                    Receiver emitter = (Emitter) this.arg2;
                    Item item = (Item) input;
                    // The sink is reset with null before the item is emitted.
                    sink.reset(null);
                    emitter.emit(item);
                    return Unit.INSTANCE;
                case 23:
                    SliderLayout sliderLayout = (SliderLayout) this.arg1;
                    i72 source2 = (i72) this.arg2;
                    h72 drawScope = (h72) input;
                    boolean reversed = sliderLayout.reversed;
                    float start = sliderLayout.startOffset;
                    // reversed selects h72.j over h72.h; both get the start and end offsets passed
                    // through drawScope.P.
                    if (reversed) {
                        h72.j(drawScope, source2, drawScope.P(start), drawScope.P(sliderLayout.endOffset));
                    } else {
                        h72.h(drawScope, source2, drawScope.P(start), drawScope.P(sliderLayout.endOffset));
                    }
                    return Unit.INSTANCE;
                case 24:
                    g71 filter = (g71) this.arg1;
                    d92 interop = (d92) this.arg2;
                    MotionEvent motionEvent = (MotionEvent) input;
                    // Only ACTION_DOWN (0) sets filter.f, to Dispatching when the handler returns
                    // true and NotDispatching otherwise. Later events are still passed to the
                    // handler, but their result is ignored until the next ACTION_DOWN.
                    if (motionEvent.getActionMasked() == 0) {
                        filter.f = ((Boolean) ((pc) interop.d()).k(motionEvent)).booleanValue() ? c92.Dispatching : c92.NotDispatching;
                    } else {
                        ((pc) interop.d()).k(motionEvent);
                    }
                    return Unit.INSTANCE;
                case 25:
                    SecondaryBinder binder2 = (SecondaryBinder) this.arg1;
                    Attachment2 attachment2 = (Attachment2) this.arg2;
                    SessionScope session2 = (SessionScope) input;
                    session2.getClass();
                    binder2.channel.sendIntent(session2, attachment2);
                    return Unit.INSTANCE;
                case 27:
                    wd2 recomposer = (wd2) this.arg1;
                    Throwable th7 = (Throwable) this.arg2;
                    Throwable th6 = (Throwable) input;
                    // Under lock c_2, a non-null arg2 is recorded as e, passed to on.f with the
                    // input unless the input is null or a CancellationException. A null arg2
                    // records null whatever the input. The state flow then moves to ShutDown.
                    synchronized (recomposer.c_2) {
                        if (th7 != null) {
                            if (th6 != null) {
                                if (th6 instanceof CancellationException) {
                                    th6 = null;
                                }
                                if (th6 != null) {
                                    on.f(th7, th6);
                                }
                            }
                        } else {
                            th7 = null;
                        }
                        recomposer.e = th7;
                        jt2 stateFlow = recomposer.u;
                        td2 state = td2.ShutDown;
                        stateFlow.getClass();
                        stateFlow.i(null, state);
                    }
                    return Unit.INSTANCE;
                case 28:
                    ml2 scrollScope = (ml2) this.arg1;
                    ol2 scrollState = (ol2) this.arg2;
                    gj0 delta = (gj0) input;
                    // delta.b flips the sign. delta.a goes through yz1.a with selector 1 for a
                    // Horizontal state and 2 otherwise, and yz1.f combines the result with the
                    // sign before scrollScope.a receives it.
                    float f = delta.b ? -1.0f : 1.0f;
                    long j = delta.a;
                    scrollScope.a(1, yz1.f(f, scrollState.d == y22.Horizontal ? yz1.a(j, 0.0f, 1) : yz1.a(j, 0.0f, 2)));
                    return Unit.INSTANCE;
                default:
                    // Every tag without a case, such as 0, 3 or 4, lands here. It does what case 6
                    // does, but passes the layer node's L.
                    i72 source3 = (i72) this.arg1;
                    eq2 layerNode = (eq2) this.arg2;
                    h72.l((h72) input, source3, layerNode.L);
                    return Unit.INSTANCE;
            }
        } catch (Throwable th8) {
            // rethrow never returns; the throw statement only satisfies the return type.
            throw rethrow(th8);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable, checked or
        // not, propagates unchanged.
        throw (T) th;
    }
}
