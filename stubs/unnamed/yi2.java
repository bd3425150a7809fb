// Stand-in: yi2 stands for R8-merged Compose UI constants: the ComposeUiNode.Companion setters and Alignment.TopStart.
package unnamed;

import android.view.Gravity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class yi2 {
    /** What a layout node (a view) holds besides its view state. */
    private static final class NodeData {
        pr1 measurePolicy;
        j62 locals;
        int compositeKeyHash;
    }

    private static final Map<View, NodeData> NODES = new WeakHashMap<>();

    /** Alignment.TopStart, as an android.view.Gravity value. */
    public static final int h = Gravity.TOP | Gravity.START;

    /** SetModifier: applies the modifier to the node's view. */
    public static final Function2<View, Object, Unit> A = (node, modifier) -> {
        ((jt1) modifier).applyTo(node);
        return Unit.INSTANCE;
    };

    /** SetResolvedCompositionLocals: the locals the node was composed with. */
    public static final Function2<View, Object, Unit> B = (node, locals) -> {
        data(node).locals = (j62) locals;
        return Unit.INSTANCE;
    };

    /** SetMeasurePolicy: how the node places its children (see i21's child update). */
    public static final Function2<View, Object, Unit> C = (node, policy) -> {
        data(node).measurePolicy = (pr1) policy;
        return Unit.INSTANCE;
    };

    /** SetCompositeKeyHash: the node's place in the composition. */
    public static final Function2<View, Object, Unit> D = (node, hash) -> {
        data(node).compositeKeyHash = (Integer) hash;
        return Unit.INSTANCE;
    };

    private yi2() {
    }

    private static NodeData data(View node) {
        return NODES.computeIfAbsent(node, key -> new NodeData());
    }

    /** The measure policy set on node, or null. */
    static pr1 policyOf(View node) {
        NodeData data = NODES.get(node);
        return data == null ? null : data.measurePolicy;
    }

    /** The connection spec that TaggedHolder 14 hands to its connection pool (hd2). */
    public static final yi2 F = new yi2();

    /** The default spec that every ConstantsHolder shares (ConstantsHolder.DEFAULT_SPEC). */
    public static final yi2 z = new yi2();
}
