// Stand-in: ct is androidx.appcompat's CascadingMenuPopup: j is its submenu handler, l the showing menus (bt).
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class ct {
    public final Handler j = new Handler(Looper.getMainLooper());
    public final ArrayList<bt> l = new ArrayList<>();
}
