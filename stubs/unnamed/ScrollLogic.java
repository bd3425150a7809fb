// Stand-in: ScrollLogic stands for Compose's ScrollingLogic: the orientation and direction of a
// scrollable and the fling behavior it flings with.
package unnamed;

public final class ScrollLogic {
    public final ScrollAxis orientation;
    public final boolean reverseDirection;
    public final FlingRunner flingRunner;

    public ScrollLogic(ScrollAxis orientation, boolean reverseDirection, FlingRunner flingRunner) {
        this.orientation = orientation;
        this.reverseDirection = reverseDirection;
        this.flingRunner = flingRunner;
    }

    /** reverseIfNeeded: value, negated for a reversed scrollable. */
    public float applyDirection(float value) {
        return reverseDirection ? -value : value;
    }
}
