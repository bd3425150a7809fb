// Stand-in: FocusRequesterHandle stands for androidx.compose.ui.focus.FocusRequester: it keeps the
// focus-requester nodes it is attached to.
package unnamed;

import java.util.ArrayList;

public final class FocusRequesterHandle {
    /** The nodes of the modifiers that carry this requester, in the order they were added. */
    public final ArrayList<FocusRequestNode> nodes = new ArrayList<>();
}
