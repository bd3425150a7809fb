// Stand-in: f3 is androidx.appcompat's ActionMenuView.OnMenuItemClickListener; no member of it is called.
package unnamed;

public interface f3 {
}
