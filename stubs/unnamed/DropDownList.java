// Stand-in: DropDownList is appcompat's DropDownListView: the ListView inside a drop-down popup,
// which takes focus in its popup and can hide its list selection.
package unnamed;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    /** Whether the list acts focused although the popup window holds the focus. */
    public final boolean hijackFocus;
    /** Whether the selection is hidden (while the user types in the anchor, say). */
    public boolean listSelectionHidden;

    public DropDownList(Context context, boolean hijackFocus) {
        super(context, null, android.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    @Override
    public boolean isInTouchMode() {
        return (hijackFocus && listSelectionHidden) || super.isInTouchMode();
    }

    @Override
    public boolean hasWindowFocus() {
        return hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return hijackFocus || super.hasFocus();
    }
}
