// Stand-in: at is androidx.appcompat's delayed submenu action (CascadingMenuPopup's hover runnable): it closes the
// menu shown after the hovered one, so that the hovered item's submenu can take its place.
package unnamed;

public final class at implements Runnable {
    public final TaggedHolder holder;
    public final bt next;
    public final es1 item;
    public final zr1 menu;

    public at(TaggedHolder holder, bt next, es1 item, zr1 menu) {
        this.holder = holder;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.c(false);
        }
    }
}
