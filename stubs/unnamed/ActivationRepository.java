// Adapter: ActivationRepository stands for kotlin.jvm.functions.Function0 (a supplier); the renamed
// code calls invoke under the name of what it supplies.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ActivationRepository extends Function0<Object> {
    /** invoke(): BiometricUnlocker's unlock state. */
    default UnlockState getUnlockState() {
        return (UnlockState) invoke();
    }
}
