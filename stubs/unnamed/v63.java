// Stand-in: v63 is androidx.appcompat's Toolbar menu callback, both ActionMenuView's menu-builder callback
// (d = onMenuModeChange, forwarded to the toolbar's own callback) and its item-click listener; e is the toolbar,
// whose K answers a menu item selection.
package unnamed;

public class v63 implements f3 {
    /** The toolbar side: K answers whether a selected item was handled; callback hears menu mode changes. */
    public static final class Toolbar {
        public Selection K;
        public ds1 callback;
    }

    /** A menu item selection handler: a() is true when it handled the selection. */
    public interface Selection {
        boolean a();
    }

    public final Toolbar e;

    public v63(Toolbar toolbar) {
        this.e = toolbar;
    }

    public void d(zr1 menu) {
        if (e.callback != null) {
            e.callback.d(menu);
        }
    }
}
