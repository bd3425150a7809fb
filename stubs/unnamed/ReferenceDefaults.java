// Adapter: ReferenceDefaults stands for kotlin.jvm.internal.CallableReference's statics
// (NO_RECEIVER, the receiver of an unbound reference).
package unnamed;

import kotlin.jvm.internal.CallableReference;

public final class ReferenceDefaults {
    private ReferenceDefaults() {
    }

    public static final Object noReceiver = CallableReference.NO_RECEIVER;
}
