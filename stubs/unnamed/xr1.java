// Stand-in: xr1 is androidx.appcompat's MenuItemHoverListener: e = onItemHoverExit, i = onItemHoverEnter.
package unnamed;

import android.view.MenuItem;

public interface xr1 {
    void e(zr1 menu, MenuItem item);

    void i(zr1 menu, es1 item);
}
