// Stand-in: i21 stands for androidx.compose.runtime.ComposerImpl (Compose for Android is not served here).
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * The composition of one host view ({@link e30}): its slots, its group and node stack, and the
 * scheduling of passes. Nodes are real Android views.
 *
 * <p>A pass runs the content from the root. State read during a pass ({@link x42}) registers this
 * composition; a later change of that state posts one new pass to the main Looper. Slots are kept
 * by their place: the path of groups ({@link #W}) and nodes above them plus the position inside the
 * innermost one, so branches opened with different keys never share slots. Slots that a pass does
 * not reach are forgotten; {@link Remembered} values hear of it. After a pass each container's
 * children are exactly the views emitted into it during that pass, in order.
 *
 * <p>Calls for composables (the compiled names of the real Composer are kept):
 * <ul>
 * <li>{@code W(key)} / {@code q(false)}: start / end a replace group.</li>
 * <li>{@code L()} / {@code f0(v)}: read the next slot ({@code j30.a} when empty) / write the slot
 * just read (or the next one). {@code h(v)}: changed(v), compares with and stores into the next
 * slot.</li>
 * <li>{@code O(force, run)} / {@code R()}: shouldExecute / skipToGroupEnd (keeps the group's
 * previous slots and views).</li>
 * <li>{@code j(local)}, {@code l()}: read a CompositionLocal / the current CompositionLocalMap.
 * {@link #startProviders} / {@link #endProviders}: provide one for the content in between.</li>
 * <li>{@code Y()}, field {@code R} (inserting), {@code k(zj1.V)} or {@code i0()}, {@code q(true)}:
 * start a layout node (a FrameLayout), create or reuse it, end it.</li>
 * <li>{@link #startView} ... {@link #endView}: a plain Android view as a container node.
 * {@link #emitView}: a plain Android view as a leaf (its own children are left alone). Both keep
 * the view in a slot, so it is reused, not recreated, across passes. Give such a view
 * LayoutParams of its parent's type (or none): params set on a view that is already a child are
 * not converted.</li>
 * <li>{@link #context()}: the host's Context. {@link #currentNode()}: the node being built.</li>
 * </ul>
 */
public final class i21 implements l30, StateImpl {

    /** A slot value that wants to know when it enters and leaves the composition (RememberObserver). */
    public interface Remembered {
        /** Called on the main thread after the pass that stored it. */
        void onRemembered();

        /** Called when its slot is overwritten or no longer reached, or the composition ends. */
        void onForgotten();
    }

    private static final ThreadLocal<i21> COMPOSING = new ThreadLocal<>();
    private static final String OUT = "/!out";
    private static final String GROUP = "/!g";
    private static final int NODE_KEY = 125;
    private static final int PROVIDER_KEY = 201;

    /** A view kept in a node slot. composeNode: made through Y()/k(), else through startView(). */
    private static final class NodeSlot {
        final Object key;
        final View view;
        final boolean composeNode;

        NodeSlot(Object key, View view, boolean composeNode) {
            this.key = key;
            this.view = view;
            this.composeNode = composeNode;
        }
    }

    private static final class Frame {
        final String path;
        final boolean node;
        final long hash;
        boolean inserting;
        j62 locals;
        /** Node frames: the node's view, once created or reused. */
        View view;
        /** Node frames: whether its children are set to what is emitted into it. */
        boolean managed;
        /** Node frames: the slot found at its path by Y(). */
        NodeSlot found;
        /** Where emitted views go: a node frame's own list, a group frame's parent list. */
        List<View> out;
        int outStart;
        int slots;
        int nodes;
        final Map<Integer, Integer> keys = new HashMap<>();

        Frame(String path, boolean node, long hash) {
            this.path = path;
            this.node = node;
            this.hash = hash;
        }
    }

    private final e30 host;
    private final Handler main = new Handler(Looper.getMainLooper());
    private n20 content;
    private boolean disposed;
    private boolean composing;
    private boolean scheduled;
    private CompletableJob effectJob;

    private Map<String, Object> slots = new HashMap<>();
    private Map<String, Object> next;
    private final ArrayDeque<Frame> frames = new ArrayDeque<>();
    private final LinkedHashMap<ViewGroup, List<View>> children = new LinkedHashMap<>();
    private final List<Remembered> remembered = new ArrayList<>();
    private final List<Remembered> forgotten = new ArrayList<>();
    private String lastRead;

    /** inserting: true while the node or group being composed was not there in the last pass. */
    public boolean R;
    /** compositeKeyHash: a hash of the keys of the groups and nodes above this point. */
    public long S;

    i21(e30 host) {
        this.host = host;
    }

    /** The composition whose pass runs on this thread, or null. */
    static i21 current() {
        return COMPOSING.get();
    }

    // ---- host side -------------------------------------------------------------------------

    void setContent(n20 content) {
        this.content = content;
        compose();
    }

    /** Asks for one more pass, posted to the main Looper (at most one is pending). */
    void invalidate() {
        synchronized (this) {
            if (scheduled || disposed) {
                return;
            }
            scheduled = true;
        }
        main.post(() -> {
            synchronized (this) {
                scheduled = false;
            }
            compose();
        });
    }

    /** Ends the composition: forgets every slot, cancels its effects and empties the host. */
    void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        List<Remembered> all = new ArrayList<>();
        for (Object value : slots.values()) {
            if (value instanceof Remembered) {
                all.add((Remembered) value);
            }
        }
        slots = new HashMap<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            all.get(i).onForgotten();
        }
        if (effectJob != null) {
            effectJob.cancel(null);
        }
        host.removeAllViews();
    }

    /** The context that LaunchedEffect coroutines run in: the main dispatcher and this composition's job. */
    CoroutineContext effectContext() {
        if (effectJob == null) {
            effectJob = SupervisorKt.SupervisorJob((Job) null);
        }
        return Dispatchers.getMain().plus(effectJob);
    }

    /** Runs one pass of the content on the main thread. */
    private void compose() {
        if (disposed || content == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("composition must run on the main thread");
        }
        if (composing) {
            invalidate();
            return;
        }
        composing = true;
        i21 outer = COMPOSING.get();
        COMPOSING.set(this);
        next = new HashMap<>();
        frames.clear();
        children.clear();
        remembered.clear();
        forgotten.clear();
        lastRead = null;
        boolean done = false;
        try {
            Frame root = new Frame("", true, 0L);
            root.view = host;
            root.managed = true;
            root.out = new ArrayList<>();
            root.inserting = slots.isEmpty();
            root.locals = j62.EMPTY.plus(i7.a, new Configuration(host.getResources().getConfiguration()));
            frames.push(root);
            R = root.inserting;
            S = 0L;
            content.invoke(this, 0);
            if (frames.size() != 1) {
                throw new IllegalStateException("unbalanced composition: " + (frames.size() - 1)
                        + " group(s) or node(s) left open at " + frames.peek().path);
            }
            frames.pop();
            children.put(host, root.out);
            done = true;
        } finally {
            COMPOSING.set(outer);
            composing = false;
            frames.clear();
            if (!done) {
                // The failed pass leaves the last good output and slots in place.
                next = null;
                remembered.clear();
                forgotten.clear();
                children.clear();
            }
        }
        for (Map.Entry<ViewGroup, List<View>> entry : children.entrySet()) {
            setChildren(entry.getKey(), entry.getValue());
        }
        children.clear();
        for (Map.Entry<String, Object> entry : slots.entrySet()) {
            if (!next.containsKey(entry.getKey()) && entry.getValue() instanceof Remembered) {
                forgotten.add((Remembered) entry.getValue());
            }
        }
        slots = next;
        next = null;
        List<Remembered> gone = new ArrayList<>(forgotten);
        List<Remembered> added = new ArrayList<>(remembered);
        forgotten.clear();
        remembered.clear();
        for (int i = gone.size() - 1; i >= 0; i--) {
            gone.get(i).onForgotten();
        }
        for (Remembered value : added) {
            value.onRemembered();
        }
    }

    private static void setChildren(ViewGroup container, List<View> wanted) {
        for (int i = 0; i < wanted.size(); i++) {
            View view = wanted.get(i);
            if (container.getChildAt(i) == view) {
                continue;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            container.addView(view, i);
        }
        if (container.getChildCount() > wanted.size()) {
            container.removeViews(wanted.size(), container.getChildCount() - wanted.size());
        }
        pr1 policy = yi2.policyOf(container);
        if (policy != null && container instanceof FrameLayout) {
            for (View view : wanted) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params instanceof FrameLayout.LayoutParams
                        && ((FrameLayout.LayoutParams) params).gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                    ((FrameLayout.LayoutParams) params).gravity = policy.gravity;
                    view.setLayoutParams(params);
                }
            }
        }
    }

    // ---- slots -----------------------------------------------------------------------------

    private Frame top() {
        Frame frame = frames.peek();
        if (frame == null) {
            throw new IllegalStateException("no composition pass is running");
        }
        return frame;
    }

    /** Marks key as reached in this pass and gives its value, or j30.a. */
    private Object take(String key) {
        if (next.containsKey(key)) {
            return next.get(key);
        }
        if (slots.containsKey(key)) {
            Object value = slots.get(key);
            next.put(key, value);
            return value;
        }
        return j30.a;
    }

    private void put(String key, Object value) {
        Object previous = next.containsKey(key) ? next.get(key) : slots.get(key);
        next.put(key, value);
        if (previous != value) {
            if (previous instanceof Remembered && !remembered.remove(previous)) {
                forgotten.add((Remembered) previous);
            }
            if (value instanceof Remembered) {
                remembered.add((Remembered) value);
            }
        }
    }

    /** rememberedValue: the value of the next slot of the current group, or j30.a when empty. */
    public Object L() {
        Frame frame = top();
        String key = frame.path + "#" + frame.slots++;
        lastRead = key;
        return take(key);
    }

    /** updateRememberedValue: writes the slot just read by L(), or else the next slot. */
    public void f0(Object value) {
        String key = lastRead;
        lastRead = null;
        if (key == null) {
            Frame frame = top();
            key = frame.path + "#" + frame.slots++;
        }
        put(key, value);
    }

    /** changed: whether value differs from the one stored in the next slot; stores it if so. */
    public boolean h(Object value) {
        Object stored = L();
        if (stored == j30.a || !Objects.equals(stored, value)) {
            f0(value);
            return true;
        }
        lastRead = null;
        return false;
    }

    // ---- groups ----------------------------------------------------------------------------

    private Frame open(int key, boolean node) {
        Frame parent = top();
        lastRead = null;
        int occurrence = parent.keys.merge(key, 1, Integer::sum) - 1;
        String path = node ? parent.path + "/n" + parent.nodes++ : parent.path + "/" + key + "." + occurrence;
        Frame frame = new Frame(path, node, Long.rotateLeft(parent.hash, 3) ^ (key + 31L * occurrence));
        frame.locals = parent.locals;
        frame.out = parent.out;
        frame.outStart = parent.out.size();
        frames.push(frame);
        S = frame.hash;
        return frame;
    }

    /** startReplaceGroup. */
    public void W(int key) {
        Frame parent = top();
        Frame frame = open(key, false);
        frame.inserting = parent.inserting || take(frame.path + GROUP) == j30.a;
        next.put(frame.path + GROUP, Boolean.TRUE);
        R = frame.inserting;
    }

    /** endReplaceGroup (false) or endNode (true); throws when it does not match what is open. */
    public void q(boolean endNode) {
        lastRead = null;
        Frame frame = top();
        if (frames.size() < 2) {
            throw new IllegalStateException("end of a group or node that was never started");
        }
        if (frame.node != endNode) {
            throw new IllegalStateException((endNode ? "endNode in an open group " : "endGroup in an open node ")
                    + frame.path);
        }
        frames.pop();
        Frame parent = top();
        if (endNode) {
            if (frame.view == null) {
                throw new IllegalStateException("node neither created nor used at " + frame.path);
            }
            if (frame.managed) {
                if (frame.view instanceof ViewGroup) {
                    children.put((ViewGroup) frame.view, frame.out);
                } else if (!frame.out.isEmpty()) {
                    throw new IllegalStateException(frame.view.getClass().getName() + " cannot hold views");
                }
            }
        } else {
            next.put(frame.path + OUT, new ArrayList<>(frame.out.subList(frame.outStart, frame.out.size())));
        }
        R = parent.inserting;
        S = parent.hash;
    }

    /** shouldExecute: whether a restartable group runs its body (else it calls R()). */
    public boolean O(int force, boolean parametersChanged) {
        // Every pass runs the content from the root, so a group is only skipped when its caller
        // says that nothing it was given changed and no recomposition is forced.
        return parametersChanged || (force & 1) != 0 || R;
    }

    /** skipToGroupEnd: keeps what the current group stored and emitted in the last pass. */
    public void R() {
        lastRead = null;
        Frame frame = top();
        if (frame.node || frames.size() < 2) {
            throw new IllegalStateException("skipToGroupEnd outside a group");
        }
        String inside = frame.path + "/";
        String own = frame.path + "#";
        for (Map.Entry<String, Object> entry : slots.entrySet()) {
            String key = entry.getKey();
            if ((key.startsWith(inside) || key.startsWith(own)) && !next.containsKey(key)) {
                next.put(key, entry.getValue());
            }
        }
        Object emitted = slots.get(frame.path + OUT);
        if (emitted instanceof List) {
            for (Object view : (List<?>) emitted) {
                frame.out.add((View) view);
            }
        }
    }

    // ---- composition locals ----------------------------------------------------------------

    /** consume: the value provided for local above this point, or its default. */
    public Object j(CompositionLocal local) {
        j62 locals = top().locals;
        return locals.contains(local) ? locals.get(local) : local.defaultValue(this);
    }

    /** currentCompositionLocalMap. */
    public j62 l() {
        return top().locals;
    }

    /** Starts a group in which local reads as value. Close it with endProviders(). */
    public void startProviders(CompositionLocal local, Object value) {
        W(PROVIDER_KEY);
        Frame frame = top();
        frame.locals = frame.locals.plus(local, value);
    }

    public void endProviders() {
        q(false);
    }

    // ---- nodes -----------------------------------------------------------------------------

    /** startReusableNode: opens a layout node; R then tells whether it must be created (k) or reused (i0). */
    public void Y() {
        Frame parent = top();
        Frame frame = open(NODE_KEY, true);
        Object found = take(frame.path);
        frame.found = found instanceof NodeSlot && ((NodeSlot) found).composeNode ? (NodeSlot) found : null;
        frame.inserting = parent.inserting || frame.found == null;
        frame.managed = true;
        R = frame.inserting;
    }

    /** createNode: makes the node opened by Y() with factory (zj1.V: a FrameLayout). */
    public void k(Function<Context, ? extends View> factory) {
        Frame frame = top();
        if (!frame.node || frame.view != null || !frame.inserting) {
            throw new IllegalStateException("createNode without a node to insert at " + frame.path);
        }
        View view = factory.apply(context());
        put(frame.path, new NodeSlot(factory, view, true));
        attach(frame, view);
    }

    /** useNode: reuses the node that the last pass made at this place. */
    public void i0() {
        Frame frame = top();
        if (!frame.node || frame.view != null || frame.found == null) {
            throw new IllegalStateException("useNode without a node to reuse at " + frame.path);
        }
        attach(frame, frame.found.view);
    }

    private void attach(Frame frame, View view) {
        frame.view = view;
        frame.out.add(view);
        frame.out = new ArrayList<>();
        frame.outStart = 0;
    }

    /**
     * Opens a node holding a plain Android view, made by factory with the host's Context the first
     * time and kept in its slot afterwards. The view is made again only when key differs from the
     * key used here in the last pass (pass the view itself to show a given instance). Views emitted
     * until endView() become its children. Returns the view, for the caller to update.
     */
    public <T extends View> T startView(Object key, Function<Context, T> factory) {
        return openView(key, factory, true);
    }

    /** Ends the node opened by startView(). */
    public void endView() {
        q(true);
    }

    /** Emits a plain Android view as a leaf (see startView); the view's own children are left alone. */
    public <T extends View> T emitView(Object key, Function<Context, T> factory) {
        T view = openView(key, factory, false);
        q(true);
        return view;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T openView(Object key, Function<Context, T> factory, boolean managed) {
        Frame parent = top();
        Frame frame = open(NODE_KEY, true);
        Object found = take(frame.path);
        View view;
        boolean fresh = false;
        if (found instanceof NodeSlot && !((NodeSlot) found).composeNode && Objects.equals(((NodeSlot) found).key, key)) {
            view = ((NodeSlot) found).view;
        } else {
            view = factory.apply(context());
            put(frame.path, new NodeSlot(key, view, false));
            fresh = true;
        }
        frame.inserting = parent.inserting || fresh;
        frame.managed = managed;
        R = frame.inserting;
        attach(frame, view);
        return (T) view;
    }

    /** The view of the innermost node being composed (after k/i0 or startView). */
    public View currentNode() {
        for (Frame frame : frames) {
            if (frame.node) {
                if (frame.view == null) {
                    throw new IllegalStateException("node at " + frame.path + " is neither created nor used");
                }
                return frame.view;
            }
        }
        throw new IllegalStateException("no node");
    }

    /** The host view's Context. */
    public Context context() {
        return host.getContext();
    }

    /** consume(key's CompositionLocal), for the Material code that reads a StateKey. */
    @Override
    public Object read(StateKey key) {
        return j(key.local);
    }
}
