// Stand-in: InsetsOwner is what provides the window-insets rulers: its host view.
package unnamed;

public class InsetsOwner {
    public final HostView view;

    public InsetsOwner(HostView view) {
        this.view = view;
    }
}
