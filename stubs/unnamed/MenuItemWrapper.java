// Stand-in: MenuItemWrapper is androidx.appcompat's MenuItemWrapperICS, the framework MenuItem face
// of a MenuItemModel; no member of it is called.
package unnamed;

public abstract class MenuItemWrapper {
}
