/*
 * Runs one of two no-argument calls on a bound PelteLioContainer, chosen by kind. Kind 5 returns
 * isAssetSealPending as a boxed Boolean, and kind 6 runs resetAssetSealMarker and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function references without arguments (R8 group), bound to their receiver. kind 5 is
 * PelteLioContainer::isAssetSealPending, kind 6 PelteLioContainer::resetAssetSealMarker.
 */
public final class MethodReference extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The receiver is cast on every call, so a bound receiver of another type fails here,
        // before the kind is checked.
        PelteLioContainer container = (PelteLioContainer) getBoundReceiver();
        switch (this.kind) {
            case 5:
                return Boolean.valueOf(container.isAssetSealPending());
            case 6:
                container.resetAssetSealMarker();
                return Unit.INSTANCE;
            default:
                // An unknown kind fails only when invoked, not when constructed.
                throw new IllegalArgumentException("MethodReference: no function for kind " + this.kind);
        }
    }
}
