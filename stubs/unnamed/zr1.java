// Stand-in: zr1 is androidx.appcompat's MenuBuilder: k = getRootMenu, c = close; closing tells its presenter callback.
package unnamed;

public class zr1 {
    /** The presenter callback told when this menu closes. */
    public qs1 callback;
    private boolean closing;

    /** getRootMenu: a plain menu is its own root. */
    public zr1 k() {
        return this;
    }

    /** close(allMenusAreClosing): tells the callback once; a close during the callback is ignored. */
    public void c(boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        try {
            if (callback != null) {
                callback.b(this, allMenusAreClosing);
            }
        } finally {
            closing = false;
        }
    }
}
