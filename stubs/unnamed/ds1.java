// Stand-in: ds1 is androidx.appcompat's MenuBuilder.Callback: c = onMenuItemSelected, d = onMenuModeChange.
package unnamed;

import android.view.MenuItem;

public interface ds1 {
    boolean c(zr1 menu, MenuItem item);

    void d(zr1 menu);
}
