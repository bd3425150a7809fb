// Adapter: MenuEntry is another name for MenuItemModel (appcompat's MenuItemImpl), the items a MenuModel holds.
package unnamed;

public final class MenuEntry extends MenuItemModel {
    public MenuEntry(MenuModel menu, int groupId, int itemId, int order, CharSequence title) {
        super(menu, groupId, itemId, order, title);
    }
}
