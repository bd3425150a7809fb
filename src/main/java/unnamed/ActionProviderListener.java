/*
 * Relays an Android ActionProvider's visibility changes to the menu model that owns the item, so
 * the menu re-reads which of its items are shown.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderListener implements ActionProvider.VisibilityListener {
    public VisibilityCallback holder;
    public final ActionProvider provider;

    public ActionProviderListener(MenuItemWrapper wrapper, ActionProvider actionProvider) {
        this.provider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean z) {
        // Until holder is set from outside, changes are ignored; any change, shown or hidden,
        // marks the whole menu's visibility stale.
        VisibilityCallback callback = this.holder;
        if (callback != null) {
            MenuModel menu = ((MenuItemModel) callback.target).menu;
            menu.visibilityStale = true;
            menu.notifyItemsChanged(true);
        }
    }
}
