// Adapter: ActivationRepository stands for kotlin.jvm.functions.Function0 (a supplier); the renamed
// code calls invoke under the name of what it supplies.
package unnamed;

public interface ActivationRepository extends FlowSource {
    /** invoke(): BiometricUnlocker's unlock state. */
    default UnlockState getUnlockState() {
        return (UnlockState) invoke();
    }

    /** invoke(): the cloud service's clock, in milliseconds. */
    default long nowMillis() {
        return (Long) invoke();
    }
}
