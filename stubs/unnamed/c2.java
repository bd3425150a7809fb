// Stand-in: c2 is androidx.core's AccessibilityNodeProviderCompat platform bridge: an AccessibilityNodeProvider
// that forwards each call to the compat provider (TaggedHolder's m, r, v and j).
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Text searches are not forwarded, so the platform's default findAccessibilityNodeInfosByText
 * gives null, unlike the AndroidX bridge, which asks the compat provider.
 */
public final class c2 extends AccessibilityNodeProvider {
    public final TaggedHolder compat;

    public c2(TaggedHolder compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        b2 info = compat.m(virtualViewId);
        return info == null ? null : info.a;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        b2 info = compat.r(focus);
        return info == null ? null : info.a;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.v(virtualViewId, action, arguments);
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey,
            Bundle arguments) {
        compat.j(virtualViewId, new b2(info), extraDataKey, arguments);
    }
}
