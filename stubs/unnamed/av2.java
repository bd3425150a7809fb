// Stand-in: av2 is androidx.appcompat's SubMenuBuilder: z is the parent menu, A the item that opens it.
package unnamed;

public class av2 extends zr1 {
    public final zr1 z;
    public final es1 A;

    public av2(zr1 parent, es1 item) {
        this.z = parent;
        this.A = item;
    }

    /** A submenu's root is its parent's root. */
    @Override
    public zr1 k() {
        return z.k();
    }
}
