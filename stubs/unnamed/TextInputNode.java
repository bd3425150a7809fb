// Stand-in: TextInputNode is Compose's PlatformTextInputModifierNode, a Modifier.Node: whether it is attached
// (nodeState), the owner that starts text-input sessions, and the composition locals of its layout node.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class TextInputNode {
    public final NodeState nodeState = new NodeState();

    /** DelegatableNode.requireOwner(): the owner of the attached node. */
    public abstract TextInputOwner requireOwner();

    /** DelegatableNode.requireLayoutNode(): the layout node this node is attached to. */
    public abstract LayoutHost requireLayoutNode();

    /** Modifier.Node's state: attached between onAttach and onDetach. */
    public static final class NodeState {
        public boolean isAttached;
    }

    /** A layout node, as far as its composition locals are read. */
    public static final class LayoutHost {
        public final LocalValues compositionLocals;

        public LayoutHost(LocalValues compositionLocals) {
            this.compositionLocals = compositionLocals;
        }
    }

    /** CompositionLocalMap: the values provided at a layout node. */
    public static final class LocalValues {
        private final Map<LocalKey, Object> provided;

        public LocalValues(Map<LocalKey, Object> provided) {
            this.provided = new HashMap<>(provided);
        }

        /** The value provided for key, or key's default value when none is provided. */
        public Object readLocal(LocalKey key) {
            return provided.containsKey(key) ? provided.get(key) : key.getDefaultValue();
        }
    }
}
