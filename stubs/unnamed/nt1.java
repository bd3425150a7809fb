// Stand-in: nt1 is Compose's ModifierNodeElement: it creates its node (d) and updates an existing
// node with its own values (f).
package unnamed;

public abstract class nt1 {
    /** ModifierNodeElement.create under a renamed name. */
    public abstract it1 d();

    /** ModifierNodeElement.update under a renamed name. */
    public abstract void f(it1 node);
}
