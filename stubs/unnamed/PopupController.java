// Adapter: PopupController is another name for DropDownPopup (appcompat's ListPopupWindow), the base of ToolbarMenuView (appcompat's MenuPopupWindow).
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public class PopupController extends DropDownPopup {
    public PopupController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
