/*
 * A composable callback with two kinds. Kind 0 calls owner.e with a single payload. Kind 1 passes
 * a yb2 array and the owner to on.b. Both kinds forward the composer and the flags, then return
 * Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeLambdaWrapper implements m11 {
    public final byte kind;
    public final n20 owner;
    public final Object payload;
    public final int flags;

    public ComposeLambdaWrapper(yb2[] values, n20 composable, int i) {
        this.kind = 1;
        this.payload = values;
        this.owner = composable;
        this.flags = i;
    }

    public ComposeLambdaWrapper(n20 composable, Object obj, int i) {
        this.kind = 0;
        this.owner = composable;
        this.payload = obj;
        this.flags = i;
    }

    @Override
    public final Object h(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0:
                l30 composer = (l30) arg0;
                ((Integer) arg1).getClass();
                // Kind 0 applies ki1.E to the flags and then sets bit 0. Kind 1 below sets bit 0
                // before calling ki1.E, so the two kinds can produce different values from the
                // same flags.
                this.owner.e(this.payload, composer, ki1.E(this.flags) | 1);
                return Unit.INSTANCE;
            default:
                yb2[] values = (yb2[]) this.payload;
                l30 composer2 = (l30) arg0;
                ((Integer) arg1).getClass();
                // ki1.E receives flags with bit 0 already set.
                on.b(values, this.owner, composer2, ki1.E(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
