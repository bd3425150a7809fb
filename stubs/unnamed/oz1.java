// Stand-in: oz1 holds androidx.collection's shared empty object array (EMPTY_OBJECTS).
package unnamed;

public final class oz1 {
    private oz1() {
    }

    public static final Object[] a = new Object[0];
}
