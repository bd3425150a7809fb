// Stand-in: ViewHost hosts one Android view and, once made, the wrapper that CaseDispatcher 23 reuses for it.
package unnamed;

import android.view.View;

public class ViewHost {
    public final View view;
    public ViewWrapper wrapper;

    public ViewHost(View view) {
        this.view = view;
    }
}
