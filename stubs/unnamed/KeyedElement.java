// Stand-in: KeyedElement is a ContextElement that carries its key.
package unnamed;

public interface KeyedElement extends ContextElement {
    Object getKey();
}
