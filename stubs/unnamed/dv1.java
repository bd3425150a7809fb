// Stand-in: dv1 stands for androidx.compose.foundation.interaction.MutableInteractionSource: a shared flow of
// interactions (Event) with room for 16 that drops the oldest when full; b is tryEmit. It is a Validator, the name under
// which SelectableLabelNode holds the same MutableInteractionSource.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class dv1 extends Validator {
    private final MutableSharedFlow<Event> interactions = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    /** tryEmit: hands the interaction to the collectors without suspending; false if it could not be buffered. */
    public boolean b(Event interaction) {
        return interactions.tryEmit(interaction);
    }
}
