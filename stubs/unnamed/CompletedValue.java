// Adapter: CompletedValue stands for kotlinx.coroutines.CompletedExceptionally, the final state of a failed job (field cause).
package unnamed;

import kotlinx.coroutines.CompletedExceptionally;

public class CompletedValue extends CompletedExceptionally {
    public CompletedValue(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
