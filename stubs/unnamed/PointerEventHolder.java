// Stand-in: PointerEventHolder is Compose's PointerEvent as the renamed code uses it: the Android
// MotionEvent behind it, or null when it has none.
package unnamed;

import android.view.MotionEvent;

public interface PointerEventHolder {
    MotionEvent event();
}
