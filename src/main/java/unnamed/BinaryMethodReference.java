/*
 * Dispatches a two-argument call on kind: the receiver bound at construction is cast to the
 * container and both arguments are cast to String, so any other argument type fails before the
 * call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function references with two arguments (R8 group), bound to their receiver. kind 3 is
 * PelteLioContainer::recordNoteRefs(noteId, content).
 */
public final class BinaryMethodReference extends FunctionReferenceImpl implements Function2 {
    public final byte kind;

    public BinaryMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        PelteLioContainer container = (PelteLioContainer) getBoundReceiver();
        switch (this.kind) {
            case 3:
                // Function2.invoke returns Object, so the boolean result is boxed.
                return Boolean.valueOf(container.recordNoteRefs((String) first, (String) second));
            default:
                // Only kind 3 has a body; every other kind throws on its first call rather than
                // when it is built.
                throw new IllegalArgumentException("BinaryMethodReference: no function for kind " + this.kind);
        }
    }
}
