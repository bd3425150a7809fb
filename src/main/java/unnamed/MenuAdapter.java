/*
 * List adapter over a MenuModel's entries that leaves out the model's expanded item.
 * updateSelection records that item's index in selectedPosition (-1 if none), and getCount and
 * getItem skip that index. includeHidden chooses between the full refreshed item list and the
 * non-hidden items. notifyDataSetChanged recomputes the index before notifying observers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public final boolean includeHidden;
    public boolean forceShowIcon;
    public final LayoutInflater inflater;
    public final MenuModel menu;
    public final int itemLayout;
    public int selectedPosition = -1;

    public MenuAdapter(MenuModel menu, LayoutInflater layoutInflater, boolean includeHidden, int itemLayout) {
        this.includeHidden = includeHidden;
        this.inflater = layoutInflater;
        this.menu = menu;
        this.itemLayout = itemLayout;
        updateSelection();
    }

    /**
     * Finds the expanded item by identity in the refreshed full items list, so the index refers to
     * that list even when includeHidden is false.
     */
    public final void updateSelection() {
        MenuModel menu = this.menu;
        MenuEntry expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            menu.refreshItems();
            ArrayList arrayList = menu.items;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if ((MenuEntry) arrayList.get(i) == expandedItem) {
                    this.selectedPosition = i;
                    return;
                }
            }
        }
        this.selectedPosition = -1;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList arrayList;
        boolean enableUpdaters5 = this.includeHidden;
        MenuModel menuModel = this.menu;
        if (enableUpdaters5) {
            menuModel.refreshItems();
            arrayList = menuModel.items;
        } else {
            arrayList = menuModel.getNonHiddenItems();
        }
        // The skipped item is not counted: 5 items with selectedPosition 2 give a count of 4.
        return this.selectedPosition < 0 ? arrayList.size() : arrayList.size() - 1;
    }

    @Override // android.widget.Adapter
    public final MenuEntry getItem(int i) {
        ArrayList arrayList;
        boolean enableUpdaters6 = this.includeHidden;
        MenuModel menuModel = this.menu;
        if (enableUpdaters6) {
            menuModel.refreshItems();
            arrayList = menuModel.items;
        } else {
            arrayList = menuModel.getNonHiddenItems();
        }
        int i2 = this.selectedPosition;
        // Positions at or after the skipped index shift up by one: with selectedPosition 2,
        // position 1 returns item 1 and position 2 returns item 3.
        if (i2 >= 0 && i >= i2) {
            i++;
        }
        return (MenuEntry) arrayList.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(this.itemLayout, viewGroup, false);
        }
        int i2 = getItem(i).groupId;
        int i3 = i - 1;
        // The first row compares with its own group, so it never gets a divider; later rows get
        // one only when the model allows dividers and their group differs from the row above.
        int i4 = i3 >= 0 ? getItem(i3).groupId : i2;
        ListMenuItemView listMenuItemView = (ListMenuItemView) view;
        listMenuItemView.setGroupDividerEnabled(this.menu.shouldShowGroupDividers() && i2 != i4);
        MenuItemBinder itemView = (MenuItemBinder) view;
        // Only a true flag is pushed to the view; false leaves the view's setting unchanged.
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        itemView.initialize(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // The skipped index must be current before observers re-query getCount and getItem.
        updateSelection();
        super.notifyDataSetChanged();
    }
}
