// Stand-in: LineKey is Compose's AlignmentLine: a horizontal line (a y position, like a baseline) or a vertical one
// (an x position); when children give several positions, merge keeps the first (smallest) or the last (largest).
package unnamed;

public final class LineKey {
    public final String name;
    public final boolean horizontal;
    public final boolean keepSmallest;

    public LineKey(String name, boolean horizontal, boolean keepSmallest) {
        this.name = name;
        this.horizontal = horizontal;
        this.keepSmallest = keepSmallest;
    }

    public int merge(int position, int other) {
        return keepSmallest ? Math.min(position, other) : Math.max(position, other);
    }

    @Override
    public String toString() {
        return name;
    }
}
