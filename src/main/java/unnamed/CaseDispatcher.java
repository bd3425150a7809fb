package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CancellationSignal;
import android.view.View;

import com.peltelio.core.local.CloudSettings;
import com.peltelio.core.model.DeletionLedger;
import com.peltelio.core.model.DeletionRecord;
import com.peltelio.core.model.FolderMeta;
import com.peltelio.core.model.Note;
import com.peltelio.core.sync.PendingNoteDeletion;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Binds one target to one behaviour picked by caseId, so a single callback type serves many call
 * sites. Each case casts target and argument to the types it expects, so pairing an id with the
 * wrong target throws ClassCastException. Any id without its own case, negative ones included,
 * runs the default branch.
 */
public final class CaseDispatcher implements Logger {
    public final byte caseId;
    public final Object target;

    public CaseDispatcher(Object target, byte caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // unnamed.Logger
    public final Object invoke(Object obj) {
        try {
            switch (this.caseId) {
                case 0: {
                    BaseCollection collection = (BaseCollection) this.target;
                    // A collection that contains itself prints a placeholder instead of calling
                    // its own toString again, which would recurse without end.
                    return obj == collection ? "(this Collection)" : String.valueOf(obj);
                }
                case 2: {
                    BaseMap map = (BaseMap) this.target;
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    StringBuilder sb = new StringBuilder();
                    Object key = entry.getKey();
                    // Key and value are each checked against the map, so a map holding itself as a
                    // key or a value still prints.
                    sb.append(key == map ? "(this Map)" : String.valueOf(key));
                    sb.append('=');
                    Object value = entry.getValue();
                    sb.append(value == map ? "(this Map)" : String.valueOf(value));
                    return sb.toString();
                }
                case 3: {
                    TaskHost host = (TaskHost) this.target;
                    TaskItem item = (TaskItem) obj;
                    host.task.post(item, TaskContexts.forHost(host, Flags.DEFAULT));
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    ScopeHolder holder = (ScopeHolder) this.target;
                    return ((ScopedValue) obj).resolveIn(holder.scope);
                }
                case 7:
                    return ((ItemFormatter) this.target).format(((ResourceItem) obj).value);
                case 8: {
                    Resources resources = (Resources) this.target;
                    return CommonUtils.resolve((ResourceItem) obj, resources);
                }
                case 9: {
                    CursorState cursor = (CursorState) this.target;
                    PropertySink sink = (PropertySink) obj;
                    PropertyKey key = PropertyKeys.HANDLE;
                    long position = cursor.position();
                    HandleAnchor anchor = HandleAnchor.Middle;
                    HandleKind kind = HandleKind.Cursor;
                    sink.set(key, new HandleInfo(kind, position, anchor, true));
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    NoteOptions options = (NoteOptions) this.target;
                    ((Note) obj).getClass();
                    // Without options every note counts as shown. The note itself must be
                    // non-null.
                    return options != null ? options.showAll : true;
                }
                case 11: {
                    SecretLookup lookup = (SecretLookup) this.target;
                    String key = (String) obj;
                    key.getClass();
                    String value = (String) lookup.lookup(key);
                    // A missing secret throws the E2EE_LOCKED coded exception instead of returning
                    // null.
                    if (value != null) {
                        return value;
                    }
                    throw new CodedException("E2EE_LOCKED", "未解锁：本机便签与分类为只读");
                }
                case 12:
                    ((ScaleTarget) this.target).applyDensity((ScaleContext) obj);
                    return UnitValue.INSTANCE;
                case 13: {
                    byte[] bytes = (byte[]) this.target;
                    ByteSink sink = (ByteSink) obj;
                    sink.getClass();
                    sink.write(bytes);
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    ToggleGroup group = (ToggleGroup) this.target;
                    ToggleScope scope = (ToggleScope) obj;
                    group.primary.setActive(true);
                    group.secondary.setEnabled(true);
                    return new ToggleHandle(scope, group);
                }
                case 15: {
                    LinkSource source = (LinkSource) this.target;
                    LinkEvent event = (LinkEvent) obj;
                    return new IndexedTask(source, (byte) 3);
                }
                case 17: {
                    AttachableNode node = (RequesterNode) this.target;
                    Bounds bounds = (Bounds) obj;
                    if (node.attached) {
                        CommonUtils.launch(node.coroutineScope(), null, null,
                                new SuspendTask(node, bounds, null, (byte) 8), 3);
                    }
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    CipherStream stream = (CipherStream) this.target;
                    OutputSink sink = (OutputSink) obj;
                    sink.getClass();
                    // Cipher.getIV returns null for a cipher that has no IV, and the null check
                    // then throws. Otherwise every IV byte is written to the sink.
                    byte[] iv = stream.cipher.getIV();
                    iv.getClass();
                    sink.write(iv, 0, iv.length);
                    return UnitValue.INSTANCE;
                }
                case 19: {
                    Registry registry = (Registry) this.target;
                    Registration registration = (Registration) obj;
                    // The registration is added to the registry before it is activated.
                    registry.register(registration);
                    registration.activate();
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    CloudConfigUpdate update = (CloudConfigUpdate) this.target;
                    CloudSettings settings = (CloudSettings) obj;
                    settings.getClass();
                    // Takes the endpoint, account, tokens and expiry from the update and clears
                    // the boolean argument.
                    return CloudSettings.copy$default(settings, null, null, null, null, null, null, null, false,
                            update.endpoint, update.account, update.accessToken, update.refreshToken,
                            update.tokenExpiry, 8191);
                }
                case 21: {
                    StringBuilder sb2 = (StringBuilder) this.target;
                    Byte boxed = (Byte) obj;
                    byte byteValue = boxed;
                    // A space becomes "%20" rather than '+'. Unreserved and reserved bytes pass
                    // through as single characters, and every other byte is percent-encoded.
                    if (byteValue == 32) {
                        sb2.append("%20");
                    } else if (UrlEncoding.UNRESERVED.contains(boxed) || UrlEncoding.RESERVED.contains(boxed)) {
                        sb2.append((char) byteValue);
                    } else {
                        sb2.append(UrlEncoding.percentEncode(byteValue));
                    }
                    return UnitValue.INSTANCE;
                }
                case 22:
                    // A null throwable means normal completion, so the signal is cancelled only on
                    // failure.
                    if (((Throwable) obj) != null) {
                        ((CancellationSignal) this.target).cancel();
                    }
                    return UnitValue.INSTANCE;
                case 23: {
                    ViewHost host = (ViewHost) this.target;
                    LayoutInfo info = (LayoutInfo) obj;
                    ViewWrapper wrapper = host.wrapper;
                    // The wrapper is created on first use and then reused for the host's view.
                    if (wrapper == null) {
                        View view = host.view;
                        wrapper = new ViewWrapper(view);
                        host.wrapper = wrapper;
                    }
                    return wrapper;
                }
                case 24: {
                    FolderMeta folderMeta = (FolderMeta) this.target;
                    List list = (List) obj;
                    list.getClass();
                    return MiscUtils.append(list, CommonUtils.listOf(folderMeta));
                }
                case 25: {
                    DeletionLedger deletionLedger = (DeletionLedger) this.target;
                    DeletionLedger other = (DeletionLedger) obj;
                    // Both ledgers must be non-null.
                    other.getClass();
                    return MiscUtils.merge(deletionLedger, other);
                }
                case 27: {
                    CompletionTarget completionTarget = (CompletionTarget) this.target;
                    Throwable cause = (Throwable) obj;
                    // Runs whether the cause is null or not, so failure completes the target just
                    // as success does.
                    completionTarget.onCompleted();
                    return UnitValue.INSTANCE;
                }
                case 28: {
                    TaggedHolder taggedHolder = (TaggedHolder) this.target;
                    TraversalNode traversalNode = (TraversalNode) obj;
                    // The subtree of a detached node is skipped and the traversal goes on with its
                    // siblings.
                    if (!traversalNode.node.attached) {
                        return TraversalAction.SkipSubtreeAndContinueTraversal;
                    }
                    TraversalNode next = traversalNode.next;
                    TraversalAction action = TraversalAction.ContinueTraversal;
                    if (next != null) {
                        // The next node is handled with the same holder, and its children are
                        // visited only if it returned ContinueTraversal. Recursion depth grows
                        // with the length of the next chain.
                        CaseDispatcher caseDispatcher = new CaseDispatcher(taggedHolder, (byte) 28);
                        if (caseDispatcher.invoke(next) == action) {
                            Traversal.visitChildren(next, caseDispatcher);
                        }
                    }
                    // The next and parent links are cleared once the node has been handled.
                    traversalNode.next = null;
                    traversalNode.parent = null;
                    return action;
                }
                default: {
                    Refresher refresher = (Refresher) this.target;
                    RefreshEvent event = (RefreshEvent) obj;
                    refresher.refresh();
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Passes every throwable on unchanged, checked ones too, so callers see the original
            // exception type rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
