// Stand-in: x3 stands for ActivityResultRegistry.CallbackAndContract: a registered key's callback (a) and contract (b).
package unnamed;

public final class x3 {
    public final q3 a;
    public final t3 b;

    public x3(q3 callback, t3 contract) {
        this.a = callback;
        this.b = contract;
    }
}
