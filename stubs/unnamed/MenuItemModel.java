// Stand-in: MenuItemModel is androidx.appcompat's MenuItemImpl: one item of a MenuModel (its menu),
// with its group, id, order, title, icon and visibility. It extends es1, the same MenuItemImpl under the renamer's name.
package unnamed;

import android.graphics.drawable.Drawable;

public class MenuItemModel extends es1 {
    public final MenuModel menu;
    public final int groupId;
    public final int itemId;
    public final int order;
    public CharSequence title;
    public Drawable icon;
    public boolean visible = true;

    public MenuItemModel(MenuModel menu, int groupId, int itemId, int order, CharSequence title) {
        this.menu = menu;
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    /** Showing or hiding the item makes its menu recompute its visible items and tell its views. */
    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        menu.visibilityStale = true;
        menu.notifyItemsChanged(true);
    }

    @Override
    public String toString() {
        return title == null ? "" : title.toString();
    }
}
