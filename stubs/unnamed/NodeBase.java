// Stand-in: NodeBase stands for androidx.compose.ui.Modifier.Node, the long-lived node that a
// NodeElement creates and updates.
package unnamed;

public abstract class NodeBase {
}
