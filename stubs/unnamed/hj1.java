// Stand-in: hj1 stands for androidx.compose.runtime.Updater (the node update steps of an inlined layout).
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class hj1 {
    private hj1() {
    }

    /** Updater.set: applies value to the current node when the node is new or value changed since the last pass. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void B(l30 composer, Function2 setter, Object value) {
        i21 impl = (i21) composer;
        if (impl.R || !Objects.equals(impl.L(), value)) {
            impl.f0(value);
            setter.invoke(impl.currentNode(), value);
        }
    }

    /** The check between the key and modifier updates: the node being updated must be live in this pass. */
    public static void y(l30 composer) {
        // currentNode() throws when the node was neither created nor reused in this pass.
        ((i21) composer).currentNode();
    }
}
