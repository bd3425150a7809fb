/*
 * Routes each invoke call to one of many small behaviours, chosen by the byte caseId fixed at
 * construction, with target as the receiver that the chosen branch works on. invoke casts target
 * and the argument to the types that branch expects and then does its work: rendering collections
 * and maps as text, posting tasks, tallying layout lines, writing insets, merging deletion
 * ledgers, percent-encoding URL bytes and more. It returns either a computed value or
 * Unit.INSTANCE. Case 16 hands off to drawBorder, which builds a border drawing and caches its
 * path and image on the node. Anything thrown is passed on unchecked through rethrow.
 */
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
import kotlin.Unit;

/**
 * One instance carries one behaviour, so the same class can stand in for many different
 * single-argument callbacks.
 */
public final class CaseDispatcher implements Logger {
    /**
     * Selects the switch branch. Ids 0 to 28 have their own branches, and every other byte value
     * falls to the default refresher branch.
     */
    public final byte caseId;
    /**
     * Its runtime type must match what the branch for caseId casts to, or invoke fails with a
     * ClassCastException. Case 10 is the only branch that checks for null here.
     */
    public final Object target;

    /**
     * The target comes first and the id second, so creating an instance fixes both the branch and
     * its receiver.
     */
    public CaseDispatcher(Object target, byte caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // unnamed.Logger
    public final Object invoke(Object obj) {
        // The whole switch sits in one try so that any failure, including a cast mismatch, leaves
        // through rethrow unchanged.
        try {
            switch (this.caseId) {
                case 0: {
                    BaseCollection collection = (BaseCollection) this.target;
                    // Comparing by reference stops endless recursion when a collection holds
                    // itself. A list that contains itself prints that element as "(this
                    // Collection)" instead of calling its own toString again.
                    return obj == collection ? "(this Collection)" : String.valueOf(obj);
                }
                case 1: {
                    JsonSink sink = (JsonSink) this.target;
                    kotlinx.serialization.json.JsonElement element = (kotlinx.serialization.json.JsonElement) obj;
                    // The getClass call only serves to throw a NullPointerException on a null
                    // element before anything is written.
                    element.getClass();
                    // The element is stored under the most recent key in sink.keys, so a key must
                    // have been pushed before this runs.
                    sink.putElement((String) ListUtils.last(sink.keys), element);
                    return Unit.INSTANCE;
                }
                case 2: {
                    BaseMap map = (BaseMap) this.target;
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    StringBuilder sb = new StringBuilder();
                    Object key = entry.getKey();
                    // The same self-reference guard is applied to the key and to the value on
                    // their own. An entry whose value is the map itself prints as "k=(this Map)".
                    sb.append(key == map ? "(this Map)" : String.valueOf(key));
                    sb.append('=');
                    Object value = entry.getValue();
                    sb.append(value == map ? "(this Map)" : String.valueOf(value));
                    return sb.toString();
                }
                case 3: {
                    TaskHost host = (TaskHost) this.target;
                    TaskItem item = (TaskItem) obj;
                    // The item is posted on the host's task with a context built from the host and
                    // Flags.DEFAULT.
                    host.task.post(item, TaskContexts.forHost(host, Flags.DEFAULT));
                    return Unit.INSTANCE;
                }
                case 4: {
                    Tally tally = (Tally) this.target;
                    LayoutItem item = (LayoutItem) obj;
                    // Items whose placeOrder equals Integer.MAX_VALUE are skipped entirely, so
                    // nothing is recorded for them.
                    if (item.placeOrder() != Integer.MAX_VALUE) {
                        // Dirty lines are refreshed first, so the values read below are up to
                        // date.
                        if (item.lines().dirty) {
                            item.refresh();
                        }
                        // Each line key is recorded with its integer position, attributed to the
                        // item's own coordinator.
                        for (Map.Entry entry : (Set<Map.Entry>) item.lines().values.entrySet()) {
                            tally.record((LineKey) entry.getKey(), ((Number) entry.getValue()).intValue(),
                                    item.coordinator());
                        }
                        // The walk starts one level outward from the item's coordinator and moves
                        // through wrapped links. It needs that chain to reach the tally owner's
                        // coordinator, which is where the loop stops without recording it.
                        Coordinator coordinator = item.coordinator().wrapped;
                        while (!coordinator.equals(tally.owner.coordinator())) {
                            for (LineKey key : (Set<LineKey>) tally.linesOf(coordinator).keySet()) {
                                // At each step the position is looked up again for that
                                // coordinator, so every level records its own value for the same
                                // key.
                                tally.record(key, tally.positionOf(coordinator, key), coordinator);
                            }
                            coordinator = coordinator.wrapped;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ScopeHolder holder = (ScopeHolder) this.target;
                    // The value is resolved inside the holder's scope, and whatever that returns
                    // is the result.
                    return ((ScopedValue) obj).resolveIn(holder.scope);
                }
                case 6: {
                    InsetsOwner owner = (InsetsOwner) this.target;
                    InsetsScope scope = (InsetsScope) obj;
                    HostView view = owner.view;
                    // Insets are written only while the listener's tracker has entries; otherwise
                    // the scope is left as it was.
                    if (view.getInsetsListener().tracker.size() > 0) {
                        InsetsDefaults defaults = InsetsTable.defaults;
                        scope.active = true;
                        ScopeNode node = scope.node;
                        Coordinates coordinates = node.coordinates();
                        // While origin still equals this packed sentinel, origin and size are
                        // taken from the node's coordinates. Later calls find a real origin and
                        // keep it.
                        if (PackedLongs.equal(scope.origin, 9223372034707292159L)) {
                            scope.origin = Geometry.round(coordinates.toRoot(0L));
                            scope.size = coordinates.size();
                        }
                        // The root observer is told about the change before the inset values are
                        // written.
                        node.root().observer.onChanged();
                        long size = coordinates.size();
                        InsetsMap insetsByType = view.getInsetsListener().insetsByType;
                        // The size is packed with width in the high 32 bits and height in the low
                        // 32. A size of 0x00000064000000C8 gives width 100 and height 200.
                        int width = (int) (size >> 32);
                        int height = (int) (size & 0xffffffffL);
                        // For every inset type, the start and end values are always applied, and
                        // the animation start and end values only while the state is visible.
                        for (InsetsType type : InsetsTable.types) {
                            Object found = insetsByType.get(type);
                            // A type that is missing from insetsByType throws here, so every entry
                            // in InsetsTable.types needs a state.
                            found.getClass();
                            InsetsState state = (InsetsState) found;
                            InsetsTable.apply(scope, ((InsetsSide) type).start, state.startValue, width, height);
                            if ((Boolean) state.visible.getValue()) {
                                InsetsTable.apply(scope, state.animStart, state.animStartValue, width, height);
                                InsetsTable.apply(scope, state.animEnd, state.animEndValue, width, height);
                            }
                            InsetsTable.apply(scope, ((InsetsSide) type).end, state.endValue, width, height);
                        }
                        StateList rectStates = view.getInsetsListener().rectStates;
                        // rectStates and rectSides are read by the same index, so the two lists
                        // must stay aligned and of matching length.
                        if (rectStates.isNotEmpty()) {
                            KeyList rectSides = view.getInsetsListener().rectSides;
                            Object[] items = rectStates.items;
                            int count = rectStates.count;
                            for (int index = 0; index < count; index++) {
                                ValueHolder holder = (RectState) items[index];
                                RectSides sides = (RectSides) rectSides.get(index);
                                Rect rect = (Rect) holder.getValue();
                                // Each rectangle's four edges are written under the four side keys
                                // that pair with it.
                                scope.put(sides.left(), rect.left);
                                scope.put(sides.top(), rect.top);
                                scope.put(sides.right(), rect.right);
                                scope.put(sides.bottom(), rect.bottom);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 7:
                    // Only the item's value is formatted; the rest of the item plays no part.
                    return ((ItemFormatter) this.target).format(((ResourceItem) obj).value);
                case 8: {
                    Resources resources = (Resources) this.target;
                    // Resolution of the item is left to CommonUtils, with the captured Resources.
                    return CommonUtils.resolve((ResourceItem) obj, resources);
                }
                case 9: {
                    CursorState cursor = (CursorState) this.target;
                    PropertySink sink = (PropertySink) obj;
                    PropertyKey key = PropertyKeys.HANDLE;
                    long position = cursor.position();
                    HandleAnchor anchor = HandleAnchor.Middle;
                    HandleKind kind = HandleKind.Cursor;
                    // Handle info for the cursor is published at the cursor's current position
                    // with a middle anchor, under the HANDLE key.
                    sink.set(key, new HandleInfo(kind, position, anchor, true));
                    return Unit.INSTANCE;
                }
                case 10: {
                    NoteOptions options = (NoteOptions) this.target;
                    ((Note) obj).getClass();
                    // A null options object means every note passes. The note itself must be
                    // non-null, or the getClass call throws.
                    return options != null ? options.showAll : true;
                }
                case 11: {
                    SecretLookup lookup = (SecretLookup) this.target;
                    String key = (String) obj;
                    key.getClass();
                    // A key with no stored value makes this branch throw a CodedException with
                    // code "E2EE_LOCKED" instead of returning null.
                    String value = (String) lookup.lookup(key);
                    if (value != null) {
                        return value;
                    }
                    throw new CodedException("E2EE_LOCKED", "未解锁：本机便签与分类为只读");
                }
                case 12:
                    ((ScaleTarget) this.target).applyDensity((ScaleContext) obj);
                    return Unit.INSTANCE;
                case 13: {
                    byte[] bytes = (byte[]) this.target;
                    ByteSink sink = (ByteSink) obj;
                    sink.getClass();
                    // The whole captured array is written to the sink each time this runs.
                    sink.write(bytes);
                    return Unit.INSTANCE;
                }
                case 14: {
                    ToggleGroup group = (ToggleGroup) this.target;
                    ToggleScope scope = (ToggleScope) obj;
                    // The primary is activated and the secondary enabled before the handle tying
                    // scope and group is returned.
                    group.primary.setActive(true);
                    group.secondary.setEnabled(true);
                    return new ToggleHandle(scope, group);
                }
                case 15: {
                    LinkSource source = (LinkSource) this.target;
                    LinkEvent event = (LinkEvent) obj;
                    // Each call builds a fresh task over the captured source.
                    return new IndexedTask(source, (byte) 3);
                }
                case 16:
                    // All of the border work is done in drawBorder.
                    return drawBorder((BorderNode) this.target, (CacheScope) obj);
                case 17: {
                    AttachableNode node = (RequesterNode) this.target;
                    Bounds bounds = (Bounds) obj;
                    // Work is launched only while the node is attached; on a detached node the
                    // call does nothing.
                    if (node.attached) {
                        CommonUtils.launch(node.coroutineScope(), null, null,
                                new SuspendTask(node, bounds, null, (byte) 8), 3);
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    CipherStream stream = (CipherStream) this.target;
                    OutputSink sink = (OutputSink) obj;
                    sink.getClass();
                    // The full IV of the stream's cipher is written from offset 0; a null IV
                    // throws before anything is written.
                    byte[] iv = stream.cipher.getIV();
                    iv.getClass();
                    sink.write(iv, 0, iv.length);
                    return Unit.INSTANCE;
                }
                case 19: {
                    Registry registry = (Registry) this.target;
                    Registration registration = (Registration) obj;
                    // Registration comes before activation, so the registry already holds the
                    // registration when it becomes active.
                    registry.register(registration);
                    registration.activate();
                    return Unit.INSTANCE;
                }
                case 20: {
                    CloudConfigUpdate update = (CloudConfigUpdate) this.target;
                    CloudSettings settings = (CloudSettings) obj;
                    settings.getClass();
                    // In copy$default the trailing mask marks which arguments take their value
                    // from settings. The leading null and false placeholders therefore keep the
                    // old fields, and only endpoint, account, both tokens and expiry come from
                    // update.
                    return CloudSettings.copy$default(settings, null, null, null, null, null, null, null, false,
                            update.endpoint, update.account, update.accessToken, update.refreshToken,
                            update.tokenExpiry, 8191);
                }
                case 21: {
                    StringBuilder sb2 = (StringBuilder) this.target;
                    Byte boxed = (Byte) obj;
                    byte byteValue = boxed;
                    // A space byte (32) becomes "%20". Bytes in the unreserved or reserved sets
                    // are appended as their own character, and any other byte, including negative
                    // non-ASCII bytes, is percent-encoded.
                    if (byteValue == 32) {
                        sb2.append("%20");
                    } else if (UrlEncoding.UNRESERVED.contains(boxed) || UrlEncoding.RESERVED.contains(boxed)) {
                        sb2.append((char) byteValue);
                    } else {
                        sb2.append(UrlEncoding.percentEncode(byteValue));
                    }
                    return Unit.INSTANCE;
                }
                case 22:
                    // The signal is cancelled only when a throwable arrives; a null argument
                    // leaves it running.
                    if (((Throwable) obj) != null) {
                        ((CancellationSignal) this.target).cancel();
                    }
                    return Unit.INSTANCE;
                case 23: {
                    ViewHost host = (ViewHost) this.target;
                    LayoutInfo info = (LayoutInfo) obj;
                    ViewWrapper wrapper = host.wrapper;
                    // The wrapper is created once around the host's view and cached, so every
                    // later call returns that same wrapper.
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
                    // folderMeta is wrapped in a one-element list and added after the given list
                    // through MiscUtils.append.
                    return MiscUtils.append(list, CommonUtils.listOf(folderMeta));
                }
                case 25: {
                    DeletionLedger deletionLedger = (DeletionLedger) this.target;
                    DeletionLedger other = (DeletionLedger) obj;
                    other.getClass();
                    // The captured ledger and the given one are combined by MiscUtils.merge, which
                    // produces the result.
                    return MiscUtils.merge(deletionLedger, other);
                }
                case 26: {
                    PendingNoteDeletion deletion = (PendingNoteDeletion) this.target;
                    DeletionLedger ledger = (DeletionLedger) obj;
                    ledger.getClass();
                    Object companion = DeletionLedger.Companion;
                    String noteId = deletion.id;
                    long deletedAt = deletion.deletedAt;
                    String origin = deletion.deviceId;
                    // A single record is built from the pending deletion's timestamp, note id and
                    // device id. It is then wrapped in a one-record ledger and merged into the
                    // given ledger.
                    List records = CommonUtils.listOf(new DeletionRecord(deletedAt, noteId, origin));
                    return MiscUtils.merge(ledger, new DeletionLedger(1, records));
                }
                case 27: {
                    CompletionTarget completionTarget = (CompletionTarget) this.target;
                    Throwable cause = (Throwable) obj;
                    // Completion is signalled whatever the cause, including null.
                    completionTarget.onCompleted();
                    return Unit.INSTANCE;
                }
                case 28: {
                    TaggedHolder taggedHolder = (TaggedHolder) this.target;
                    TraversalNode traversalNode = (TraversalNode) obj;
                    // A detached node skips its whole subtree, and its links are left untouched.
                    if (!traversalNode.node.attached) {
                        return TraversalAction.SkipSubtreeAndContinueTraversal;
                    }
                    TraversalNode next = traversalNode.next;
                    TraversalAction action = TraversalAction.ContinueTraversal;
                    if (next != null) {
                        // The next node is handled by a fresh dispatcher on the same holder, so
                        // this same branch runs on it recursively.
                        CaseDispatcher caseDispatcher = new CaseDispatcher(taggedHolder, (byte) 28);
                        // The children of next are visited only when next itself answers
                        // ContinueTraversal, which means it was attached.
                        if (caseDispatcher.invoke(next) == action) {
                            Traversal.visitChildren(next, caseDispatcher);
                        }
                    }
                    // Links are cleared only after next has been handled, so no reference to the
                    // chain is kept once this returns.
                    traversalNode.next = null;
                    traversalNode.parent = null;
                    return action;
                }
                default: {
                    Refresher refresher = (Refresher) this.target;
                    RefreshEvent event = (RefreshEvent) obj;
                    refresher.refresh();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the draw result for a border of node.width, drawn by node.brush around node.shape.
     * Path outlines are drawn to a cached off-screen image, round rects and rectangles are drawn
     * directly, and an invisible border gets a fixed action.
     */
    private static TaggedHolder drawBorder(BorderNode node, CacheScope scope) {
        float width = node.width;
        TaggedHolder result;
        // Drawing needs a non-negative width in pixels and a target whose smaller side is above
        // zero; any other case takes the branch at the end.
        if (scope.getDensity() * width >= 0.0f && SizeMath.minDimension(scope.drawTarget.size()) > 0.0f) {
            float strokeWidth;
            // A width of exactly zero draws a one-pixel hairline. Any other width is rounded up in
            // pixels, so width 1.5 at density 2 gives 3.
            if (DimensionMath.isEqual(node.width, 0.0f)) {
                strokeWidth = 1.0f;
            } else {
                float current = node.width;
                strokeWidth = (float) Math.ceil(scope.getDensity() * current);
            }
            // The stroke is capped at half the smaller side, rounded up. A 10×4 target caps it at
            // 2, so a stroke of 3 becomes 2.
            float min = Math.min(strokeWidth, (float) Math.ceil(SizeMath.minDimension(scope.drawTarget.size()) / 2.0f));
            float halfStroke = min / 2.0f;
            // The half stroke is packed into both halves as an (x, y) offset; min 2 gives (1, 1).
            long strokeOffset = (long) Float.floatToRawIntBits(halfStroke) << 32
                    | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
            // The inset size removes one full stroke from each axis, so 10×4 with min 2 gives 8×2.
            float insetWidth = Float.intBitsToFloat((int) (scope.drawTarget.size() >> 32)) - min;
            float insetHeight = Float.intBitsToFloat((int) (scope.drawTarget.size() & 0xffffffffL)) - min;
            long insetSize = (long) Float.floatToRawIntBits(insetWidth) << 32
                    | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
            float doubleStroke = min * 2.0f;
            // the stroke covers the whole shape, so it is filled instead of stroked
            boolean fillArea = doubleStroke > SizeMath.minDimension(scope.drawTarget.size());
            ShapeOutline outline = node.shape.createOutline(scope.drawTarget.size(),
                    scope.drawTarget.getLayoutDirection(), scope);
            // Only path, round rect and rectangle outlines are handled; any other outline goes to
            // Checks.unexpected.
            if (outline instanceof PathOutline) {
                PaintSource brush = node.brush;
                PathOutline pathOutline = (PathOutline) outline;
                ShapePath outlinePath = pathOutline.path;
                if (fillArea) {
                    // A filling border draws the outline path itself, with no off-screen image.
                    result = scope.onDraw(new DrawCallback(pathOutline, brush, (byte) 8));
                } else {
                    TintFilter filter;
                    int config;
                    // With a brush, the image is tinted by the brush colour at full alpha and
                    // config 1 is used; with no brush there is no filter and config 0 is used.
                    if (brush != null) {
                        long tint = Colors.withAlpha(1.0f, brush.value);
                        filter = new TintFilter(5, tint);
                        config = 1;
                    } else {
                        config = 0;
                        filter = null;
                    }
                    Bounds bounds = outlinePath.bounds();
                    float top = bounds.top;
                    float left = bounds.left;
                    // The cache lives on the node and is created lazily, so its path and image
                    // carry over from one draw to the next.
                    BorderCache cache = node.cache;
                    if (cache == null) {
                        cache = new BorderCache();
                        node.cache = cache;
                    }
                    ShapePath borderPath = cache.path;
                    if (borderPath == null) {
                        borderPath = ShapePaths.create();
                        cache.path = borderPath;
                    }
                    // The reused path is reset so that nothing from an earlier draw remains in it.
                    borderPath.reset();
                    float rectLeft = bounds.left;
                    float rectBottom = bounds.bottom;
                    float rectRight = bounds.right;
                    float rectTop = bounds.top;
                    // A NaN edge fails here, before the rectangle is built from the bounds.
                    if (Float.isNaN(rectLeft) || Float.isNaN(rectTop) || Float.isNaN(rectRight)
                            || Float.isNaN(rectBottom)) {
                        ShapePaths.fail("Invalid rectangle, make sure no value is NaN");
                    }
                    RectF rectF = borderPath.rectF;
                    if (rectF == null) {
                        rectF = new RectF();
                        borderPath.rectF = rectF;
                    }
                    rectF.set(rectLeft, rectTop, rectRight, rectBottom);
                    Path path = borderPath.path;
                    RectF pathRect = borderPath.rectF;
                    pathRect.getClass();
                    path.addRect(pathRect, Path.Direction.CCW);
                    // The bounds rectangle, added counter-clockwise, is combined with the outline
                    // path into borderPath, which is drawn scaled further down.
                    borderPath.combine(borderPath, outlinePath, 0);
                    ImageRef imageRef = new ImageRef();
                    // The image size is the bounds width and height each rounded up and packed.
                    // Bounds 10.2 wide give 11 pixels.
                    long imageSize = (long) (int) (float) Math.ceil(bounds.right - left) << 32
                            | (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL;
                    BorderCache borderCache = node.cache;
                    borderCache.getClass();
                    ImageHandle image = borderCache.image;
                    BitmapCanvas canvas = borderCache.canvas;
                    ImageConfig currentConfig;
                    if (image != null) {
                        int value = image.config();
                        currentConfig = new ImageConfig(value);
                    } else {
                        currentConfig = null;
                    }
                    int reusable = 0;
                    // A cached image with config 0 can be reused for either requested config. An
                    // image with any other config is reusable only when the config matches, and no
                    // image counts as not reusable.
                    if (currentConfig == null || currentConfig.value != 0) {
                        ImageConfig existingConfig;
                        if (image != null) {
                            int value = image.config();
                            existingConfig = new ImageConfig(value);
                        } else {
                            existingConfig = null;
                        }
                        if (existingConfig != null && config == existingConfig.value) {
                            reusable = 1;
                        }
                    } else {
                        reusable = 1;
                    }
                    // keeps the cached image when it is large enough and of a fitting config
                    reuse: {
                        // Reuse also needs an existing canvas and a bitmap at least as wide and as
                        // tall as the draw target; otherwise a new image is made.
                        if (image != null && canvas != null) {
                            float targetWidth = Float.intBitsToFloat((int) (scope.drawTarget.size() >> 32));
                            Bitmap bitmap = image.bitmap;
                            if (!(targetWidth > bitmap.getWidth())
                                    && (!(Float.intBitsToFloat((int) (scope.drawTarget.size() & 0xffffffffL))
                                    > bitmap.getHeight()) && reusable != 0)) {
                                break reuse;
                            }
                        }
                        // The new image and a canvas over its bitmap are both stored in the cache,
                        // replacing the old ones.
                        image = ImageFactory.create((int) (imageSize >> 32), (int) (imageSize & 0xffffffffL), config);
                        borderCache.image = image;
                        Canvas shared = CanvasHolder.shared;
                        canvas = new BitmapCanvas();
                        Bitmap bitmap = Images.toBitmap(image);
                        canvas.canvas = new Canvas(bitmap);
                        borderCache.canvas = canvas;
                    }
                    // The draw scope is created once per cache and then reused.
                    LayeredDrawScope drawScope = borderCache.drawScope;
                    if (drawScope == null) {
                        drawScope = new LayeredDrawScope();
                        borderCache.drawScope = drawScope;
                    }
                    DrawTransform transform = drawScope.transform;
                    DrawParams params = drawScope.params;
                    long drawSize = SizeConversions.toSize(imageSize);
                    LayoutDir layoutDirection = scope.drawTarget.getLayoutDirection();
                    // The current density, direction, canvas and size are saved here, and the
                    // scope is pointed at the off-screen canvas. They are put back after drawing,
                    // so the sequence must not be cut short.
                    ScaleContext previousDensity = params.density;
                    PaintScope paintScope = drawScope;
                    LayoutDir previousDirection = params.direction;
                    DrawCanvas previousCanvas = params.canvas;
                    long previousSize = params.size;
                    params.density = scope;
                    params.direction = layoutDirection;
                    params.canvas = canvas;
                    params.size = drawSize;
                    canvas.save();
                    // A rectangle in Colors.DEFAULT is drawn over the whole image before the
                    // border is drawn on it.
                    PaintScope.drawRect(paintScope, Colors.DEFAULT, drawSize, 58);
                    // Translating by minus the bounds origin places the bounds at the image's
                    // top-left corner; the finally block undoes the translation even if drawing
                    // throws.
                    float dx = -left;
                    float dy = -top;
                    ((TaggedHolder) transform.transformer).translate(dx, dy);
                    try {
                        // A stroke of twice the width is centred on the outline, so each side of
                        // the outline gets the full width min.
                        PaintScope.drawPath(paintScope, pathOutline.path, brush, 0.0f,
                                new StrokeStyle(doubleStroke, 0.0f, 0, 0, 30), 52);
                        // These factors enlarge the drawing by one pixel on each axis about the
                        // centre; a width of 10 gives a scale of 1.1.
                        float scaleX = (Float.intBitsToFloat((int) (paintScope.getSize() >> 32)) + 1.0f)
                                / Float.intBitsToFloat((int) (paintScope.getSize() >> 32));
                        float scaleY = (Float.intBitsToFloat((int) (paintScope.getSize() & 0xffffffffL)) + 1.0f)
                                / Float.intBitsToFloat((int) (paintScope.getSize() & 0xffffffffL));
                        long center = paintScope.getCenter();
                        long savedSize = transform.size();
                        transform.canvas().save();
                        try {
                            ((TaggedHolder) transform.transformer).scale(scaleX, scaleY, center);
                            // borderPath is drawn under that scale. The canvas and transform size
                            // are restored in the finally block.
                            PaintScope.drawPath(paintScope, borderPath, brush, 0.0f, null, 28);
                        } finally {
                            transform.canvas().restore();
                            transform.setSize(savedSize);
                        }
                    } finally {
                        ((TaggedHolder) transform.transformer).translate(-dx, -dy);
                    }
                    canvas.restore();
                    params.density = previousDensity;
                    params.direction = previousDirection;
                    params.canvas = previousCanvas;
                    params.size = previousSize;
                    // The bitmap is prepared for drawing before the cached image is handed to the
                    // result.
                    image.bitmap.prepareToDraw();
                    imageRef.image = image;
                    // The result draws the cached image at the outline's bounds with the tint
                    // filter chosen above.
                    result = scope.onDraw(new CachedBorderDrawer(bounds, imageRef, imageSize, filter));
                }
            } else if (outline instanceof RoundRectOutline) {
                PaintSource brush = node.brush;
                RoundRect roundRect = ((RoundRectOutline) outline).rect;
                // A simple round rect uses its top-left radius for every corner and passes the
                // sizes worked out above to RoundBorderDrawer.
                if (RoundRects.isSimple(roundRect)) {
                    long radius = roundRect.topLeft;
                    StrokeStyle stroke = new StrokeStyle(min, 0.0f, 0, 0, 30);
                    result = scope.onDraw(new RoundBorderDrawer(fillArea, brush, radius, halfStroke, min,
                            strokeOffset, insetSize, stroke));
                } else {
                    BorderCache cache = node.cache;
                    if (cache == null) {
                        cache = new BorderCache();
                        node.cache = cache;
                    }
                    ShapePath borderPath = cache.path;
                    if (borderPath == null) {
                        borderPath = ShapePaths.create();
                        cache.path = borderPath;
                    }
                    borderPath.reset();
                    ShapePath.addRoundRect(borderPath, roundRect);
                    // When stroking, an inner round rect inset by min, with each corner radius
                    // shrunk by min, is combined with the outer one. A 20×10 rect at the origin
                    // with min 2 gives an inner rect from (2, 2) to (18, 8).
                    if (!fillArea) {
                        ShapePath innerPath = ShapePaths.create();
                        float innerWidth = roundRect.right - roundRect.left - min;
                        float innerHeight = roundRect.bottom - roundRect.top - min;
                        long topLeftRadius = MiscUtils.shrinkRadius(min, roundRect.topLeft);
                        long topRightRadius = MiscUtils.shrinkRadius(min, roundRect.topRight);
                        long bottomLeftRadius = MiscUtils.shrinkRadius(min, roundRect.bottomLeft);
                        long bottomRightRadius = MiscUtils.shrinkRadius(min, roundRect.bottomRight);
                        ShapePath.addRoundRect(innerPath, new RoundRect(min, min, innerWidth, innerHeight,
                                topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                        borderPath.combine(borderPath, innerPath, 0);
                    }
                    result = scope.onDraw(new DrawCallback(borderPath, brush, (byte) 7));
                }
            } else if (outline instanceof RectangleOutline) {
                PaintSource brush = node.brush;
                // A stroked rectangle is offset by half the stroke and shrunk by one stroke. With
                // 10×4 and min 2 that is offset (1, 1) and size 8×2, so the stroke's outer edge
                // matches the target.
                long offset = fillArea ? 0L : strokeOffset;
                long size = fillArea ? scope.drawTarget.size() : insetSize;
                DrawStyle style = fillArea ? FillStyle.INSTANCE : new StrokeStyle(min, 0.0f, 0, 0, 30);
                result = scope.onDraw(new RectBorderDrawer(brush, offset, size, style, (byte) 0));
            } else {
                Checks.unexpected();
                result = null;
            }
        } else {
            // Reached when the width in pixels is negative or the target's smaller side is not
            // above zero.
            result = scope.onDraw(new IndexedAction((byte) 22));
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so checked throwables pass through untouched. The
        // RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) th;
    }
}
