// Stand-in: LongBox is a mutable long that the scroll code passes to be written (here a packed
// Velocity), like kotlin.jvm.internal.Ref.LongRef, whose field is element, not value.
package unnamed;

public final class LongBox {
    public long value;

    public LongBox(long value) {
        this.value = value;
    }
}
