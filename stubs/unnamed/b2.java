// Stand-in: b2 is androidx.core's AccessibilityNodeInfoCompat: a wraps the platform node info.
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class b2 {
    public final AccessibilityNodeInfo a;

    public b2(AccessibilityNodeInfo info) {
        this.a = info;
    }
}
