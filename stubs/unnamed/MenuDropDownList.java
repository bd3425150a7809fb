// Stand-in: MenuDropDownList is appcompat's MenuPopupWindow.MenuDropDownListView: a DropDownList of a
// MenuAdapter's rows that tells its hover listener when the pointer enters or leaves a row's item.
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

public class MenuDropDownList extends DropDownList {
    private ItemHoverListener hoverListener;
    /** The item under the pointer, or null. */
    private MenuEntry hoveredItem;

    public MenuDropDownList(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }

    public void setHoverListener(ItemHoverListener listener) {
        this.hoverListener = listener;
    }

    /**
     * Finds the item under the pointer (none on a hover exit); when it changes, the listener hears
     * the exit from the old item, then the entry into the new one.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (hoverListener != null) {
            ListAdapter adapter = getAdapter();
            int headersCount = 0;
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                headersCount = headerAdapter.getHeadersCount();
                adapter = headerAdapter.getWrappedAdapter();
            }
            if (adapter instanceof MenuAdapter) {
                MenuAdapter menuAdapter = (MenuAdapter) adapter;
                MenuEntry item = null;
                if (event.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                    int position = pointToPosition((int) event.getX(), (int) event.getY());
                    if (position != INVALID_POSITION) {
                        int itemPosition = position - headersCount;
                        if (itemPosition >= 0 && itemPosition < menuAdapter.getCount()) {
                            item = menuAdapter.getItem(itemPosition);
                        }
                    }
                }
                MenuEntry old = hoveredItem;
                if (old != item) {
                    MenuModel menu = menuAdapter.menu;
                    if (old != null) {
                        // The stand-in item is no android.view.MenuItem, so the exit names the menu
                        // only; its listeners cancel the menu's pending hover work by the menu.
                        hoverListener.onItemHover(menu, null);
                    }
                    hoveredItem = item;
                    if (item != null) {
                        hoverListener.onEntryHover(menu, item);
                    }
                }
            }
        }
        return super.onHoverEvent(event);
    }
}
