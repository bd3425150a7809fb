// Stand-in: h42 is a pair (kotlin.Pair's shape under the renamed code): e first, f second.
package unnamed;

public final class h42 {
    public final Object e;
    public final Object f;

    public h42(Object first, Object second) {
        this.e = first;
        this.f = second;
    }
}
