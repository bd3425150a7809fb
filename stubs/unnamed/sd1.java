// Stand-in: sd1 is Compose's IntOffset boxed: a packs x in the high 32 bits and y in the low 32 bits.
package unnamed;

public final class sd1 {
    public final long a;

    public sd1(long packed) {
        this.a = packed;
    }
}
