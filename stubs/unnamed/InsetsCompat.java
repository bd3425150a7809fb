// Adapter: InsetsCompat is another name for WindowInsetsCompat (the host type InsetsWrapper takes).
package unnamed;

import android.view.WindowInsets;

public class InsetsCompat extends WindowInsetsCompat {
    public InsetsCompat(WindowInsets insets) {
        super(insets);
    }
}
