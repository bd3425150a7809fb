// Stand-in: cb1 is Compose's constant State (an ImmutableState): it always holds the value it was built with.
package unnamed;

public final class cb1 implements gt2 {
    public final Object a;

    public cb1(Object value) {
        this.a = value;
    }

    @Override
    public Object getValue() {
        return a;
    }
}
