/*
 * A binding that creates BindingInstance objects for one node and can point existing instances at
 * it.
 */
package unnamed;

final class ValueBinding extends nt1 {
    public final BindingNode node;

    public ValueBinding(BindingNode bindingNode) {
        this.node = bindingNode;
    }

    @Override
    public final it1 d() {
        // Each call builds a fresh instance bound to the same node.
        return new BindingInstance(this.node);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equality compares nodes by identity, which agrees with hashing on the node, since
            // identical nodes hash alike.
            return (obj instanceof ValueBinding) && this.node == ((ValueBinding) obj).node;
        }
        return true;
    }

    @Override
    public final void f(it1 instance) {
        ((BindingInstance) instance).node = this.node;
    }

    @Override
    public final int hashCode() {
        return this.node.hashCode();
    }
}
