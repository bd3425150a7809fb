// Stand-in: RectState holds one android.graphics.Rect that a rect-insets provider reports (a Compose State).
package unnamed;

import android.graphics.Rect;

public class RectState implements ValueHolder {
    public volatile Rect rect = new Rect();

    @Override
    public Object getValue() {
        return rect;
    }
}
