// Stand-in: jt1 stands for androidx.compose.ui.Modifier.
package unnamed;

import android.view.View;

/** A modifier of a node; here it is applied to the node's view (yi2.A). */
public interface jt1 {
    /** Applies this modifier to the node's view. */
    void applyTo(View node);

    /** then: this modifier, followed by other. */
    default jt1 c(jt1 other) {
        jt1 first = this;
        return node -> {
            first.applyTo(node);
            other.applyTo(node);
        };
    }
}
