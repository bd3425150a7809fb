// Stand-in: ContextElement is an element of a context (a coroutine-context-like set); KeyedElement is the kind that
// carries a key.
package unnamed;

public interface ContextElement {
}
