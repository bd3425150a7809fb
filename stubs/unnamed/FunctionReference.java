// Adapter: FunctionReference stands for kotlin.jvm.internal.FunctionReferenceImpl, a reference to
// a function (arity, owner, name, JVM signature, flags), as ConnectPhaseErrorCheck extends it.
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class FunctionReference extends FunctionReferenceImpl {
    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
