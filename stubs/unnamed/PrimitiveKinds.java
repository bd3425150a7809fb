// Adapter: PrimitiveKinds names kotlinx.serialization's PrimitiveKind objects.
package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;

public final class PrimitiveKinds {
    private PrimitiveKinds() {
    }

    public static final PrimitiveKind STRING = PrimitiveKind.STRING.INSTANCE;
}
