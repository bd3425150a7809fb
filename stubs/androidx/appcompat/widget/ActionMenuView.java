// Stand-in: androidx.appcompat.widget.ActionMenuView, a LinearLayout whose y is its menu-builder callback (v63) and
// D its item-click listener (f3).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.f3;
import unnamed.v63;

public class ActionMenuView extends LinearLayout {
    public v63 y;
    public f3 D;

    public ActionMenuView(Context context) {
        super(context);
    }
}
