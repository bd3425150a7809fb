// Stand-in: BindingInstance is the modifier node that ValueBinding creates and updates: it holds the
// bound node.
package unnamed;

public final class BindingInstance extends it1 {
    public BindingNode node;

    public BindingInstance(BindingNode node) {
        this.node = node;
    }
}
