// Stand-in: MenuItemBinder is androidx.appcompat's MenuView.ItemView: a row view bound to one menu item.
package unnamed;

public interface MenuItemBinder {
    void initialize(MenuEntry item);
}
