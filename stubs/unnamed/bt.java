// Stand-in: bt is androidx.appcompat's CascadingMenuPopup.CascadingMenuInfo: b is the menu it shows.
package unnamed;

public class bt {
    public final zr1 b;

    public bt(zr1 menu) {
        this.b = menu;
    }
}
