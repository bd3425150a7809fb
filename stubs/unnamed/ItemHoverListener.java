// Stand-in: ItemHoverListener is appcompat's MenuItemHoverListener under the names ToolbarMenuView uses
// (xr1 is the same interface under the renamer's names): onItemHover = onItemHoverExit, onEntryHover = onItemHoverEnter.
package unnamed;

import android.view.MenuItem;

public interface ItemHoverListener {
    /**
     * The pointer left an item of menu. MenuDropDownList passes a null item: its stand-in items
     * are no android.view.MenuItem, and the listeners act on the menu alone.
     */
    void onItemHover(MenuModel menu, MenuItem item);

    /** The pointer entered item of menu. */
    void onEntryHover(MenuModel menu, MenuEntry item);
}
