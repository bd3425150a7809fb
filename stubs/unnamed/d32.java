// Stand-in: d32 holds the outline (b) of a shape for drawing, as ContinuationLambda 8 reads it.
package unnamed;

public final class d32 {
    /** The outline. */
    public final ja b;

    public d32(ja outline) {
        this.b = outline;
    }
}
