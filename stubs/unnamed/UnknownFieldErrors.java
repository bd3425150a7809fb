// Adapter: UnknownFieldErrors stands for throwing kotlinx.serialization.UnknownFieldException.
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class UnknownFieldErrors {
    private UnknownFieldErrors() {
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }
}
