// Stand-in: ScrollDispatch is the ScrollScope that a fling scrolls through: it turns the fling's
// deltas to the scrollable's direction, scrolls the target and turns the consumed part back.
package unnamed;

public final class ScrollDispatch implements ScrollTarget {
    public final ScrollLogic logic;
    public final ScrollTarget target;

    public ScrollDispatch(ScrollLogic logic, ScrollTarget target) {
        this.logic = logic;
        this.target = target;
    }

    @Override
    public float scrollBy(float pixels) {
        return logic.applyDirection(target.scrollBy(logic.applyDirection(pixels)));
    }
}
