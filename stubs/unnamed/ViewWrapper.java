// Stand-in: ViewWrapper wraps one Android view for the layout that places it (CaseDispatcher 23).
package unnamed;

import android.view.View;

public final class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
