// Stand-in: VisibilityCallback is the androidx ActionProvider.VisibilityListener that a menu item
// (target, a MenuItemModel) sets on its action provider.
package unnamed;

public final class VisibilityCallback {
    public final Object target;

    public VisibilityCallback(Object target) {
        this.target = target;
    }
}
