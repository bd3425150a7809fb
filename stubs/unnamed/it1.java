// Stand-in: it1 is Compose's Modifier.Node, the node that a modifier element creates; no member of
// it is called.
package unnamed;

public abstract class it1 {
}
