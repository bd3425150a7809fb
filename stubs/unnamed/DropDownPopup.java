// Stand-in: DropDownPopup is appcompat's ListPopupWindow: a PopupWindow (popup) showing a
// DropDownList (list) of an adapter's rows under an anchor view.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public class DropDownPopup {
    public final Context context;
    public final PopupWindow popup;
    /** The list, built on the first show(). */
    public DropDownList list;
    /** The most rows the list may show at once before it scrolls (no limit by default). */
    public int visibleLimit = Integer.MAX_VALUE;
    public ListAdapter adapter;
    public View anchor;
    public boolean modal;

    public DropDownPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        this.popup = new PopupWindow(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    /** The list view this popup shows; a modal popup's list doesn't take the focus. */
    public DropDownList createDropDownList(Context context, boolean hijackFocus) {
        return new DropDownList(context, hijackFocus);
    }

    /** Builds the list on first use, then shows the popup under the anchor or updates it in place. */
    public void show() {
        if (list == null) {
            list = createDropDownList(context, !modal);
            list.setAdapter(adapter);
            popup.setContentView(list);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popup.setFocusable(modal);
        if (anchor == null) {
            return;
        }
        if (popup.isShowing()) {
            popup.update(anchor, popup.getWidth(), popup.getHeight());
        } else {
            popup.showAsDropDown(anchor);
        }
    }
}
