// Stand-in: qs1 is androidx.appcompat's MenuPresenter.Callback: b = onCloseMenu, h = onOpenSubMenu.
package unnamed;

public interface qs1 {
    /** A menu closed; allMenusAreClosing tells whether the whole hierarchy is going. */
    void b(zr1 menu, boolean allMenusAreClosing);

    /** A submenu is about to open; true when the callback handled it. */
    boolean h(zr1 subMenu);
}
