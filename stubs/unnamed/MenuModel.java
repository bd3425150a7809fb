// Stand-in: MenuModel is androidx.appcompat's MenuBuilder: its items in order, the visible ones
// (getNonHiddenItems), the overflow rows (items, after refreshItems), the expanded item, and
// listeners told when the items change. It extends zr1, the same MenuBuilder under the renamer's name.
package unnamed;

import java.util.ArrayList;

public class MenuModel extends zr1 {
    /** Every item, sorted by order. */
    public final ArrayList<MenuEntry> allItems = new ArrayList<>();
    /** The rows a list of this menu shows; refreshItems() brings it up to date. */
    public final ArrayList<MenuEntry> items = new ArrayList<>();
    private final ArrayList<MenuEntry> visibleItems = new ArrayList<>();
    /** Set when an item's visibility changed, so the visible items are computed again. */
    public boolean visibilityStale = true;
    private boolean itemsStale = true;
    /** The item whose action view is expanded, or null. */
    public MenuEntry expandedItem;
    public boolean groupDividerEnabled;
    private final ArrayList<Runnable> changeListeners = new ArrayList<>();

    /** Adds an item after the items of lower or equal order. */
    public MenuEntry add(int groupId, int itemId, int order, CharSequence title) {
        MenuEntry entry = new MenuEntry(this, groupId, itemId, order, title);
        int index = allItems.size();
        while (index > 0 && allItems.get(index - 1).order > order) {
            index--;
        }
        allItems.add(index, entry);
        notifyItemsChanged(true);
        return entry;
    }

    /** getVisibleItems: the visible items in order, computed again only after a change. */
    public ArrayList<MenuEntry> getNonHiddenItems() {
        if (!visibilityStale) {
            return visibleItems;
        }
        visibleItems.clear();
        for (MenuEntry entry : allItems) {
            if (entry.visible) {
                visibleItems.add(entry);
            }
        }
        visibilityStale = false;
        itemsStale = true;
        return visibleItems;
    }

    /** flagActionItems: with no action bar here, every visible item is a row of the list. */
    public void refreshItems() {
        ArrayList<MenuEntry> visible = getNonHiddenItems();
        if (!itemsStale) {
            return;
        }
        items.clear();
        items.addAll(visible);
        itemsStale = false;
    }

    public boolean shouldShowGroupDividers() {
        return groupDividerEnabled;
    }

    /** onItemsChanged: a structural change makes the item lists stale; then each listener is told. */
    public void notifyItemsChanged(boolean structureChanged) {
        if (structureChanged) {
            visibilityStale = true;
            itemsStale = true;
        }
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }
}
