// Stand-in: qu1 is the Compose runtime's MultiValueMap: a scatter map whose value under a key is
// one value, or an ov1 list when several were put under it.
package unnamed;

public final class qu1 {
    public final tv1 map;

    public qu1(tv1 map) {
        this.map = map;
    }
}
