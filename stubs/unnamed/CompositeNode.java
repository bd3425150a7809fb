// Stand-in: CompositeNode is the base of the nodes that a FlattenedCompositeNode holds and
// flattens (no member of it is called).
package unnamed;

public abstract class CompositeNode {
}
