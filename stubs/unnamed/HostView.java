// Stand-in: HostView is the Compose host view as its insets rulers read it: getInsetsListener gives the window-insets
// listener, with the insets by type, the tracked types, and the reported rectangles with their sides.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class HostView {
    /** The window-insets listener of the host view. */
    public static final class InsetsListener {
        public final List<InsetsType> tracker = new ArrayList<>();
        public final InsetsMap insetsByType = new InsetsMap();
        public final StateList rectStates = new StateList();
        public final KeyList rectSides = new KeyList();
    }

    private final InsetsListener insetsListener = new InsetsListener();

    public InsetsListener getInsetsListener() {
        return insetsListener;
    }
}
