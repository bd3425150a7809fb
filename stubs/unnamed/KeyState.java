// Stand-in: KeyState is the slot that a flow's first { } collector (EventDispatcher kind 0) keeps the
// matching value in, like the Ref.ObjectRef of kotlinx.coroutines' Flow.first.
package unnamed;

public final class KeyState {
    /** The value found, or null while none was. */
    public Object value;
}
