// Stand-in: d30 stands for androidx.compose.ui.node.ComposeUiNode.Companion (its members live in zj1 and yi2).
package unnamed;

public final class d30 {
    /** ComposeUiNode.Companion. */
    public static final d30 b = new d30();

    private d30() {
    }
}
