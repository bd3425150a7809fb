// Stand-in: jb0 holds Compose's popup placement helper: f places content of a size along one axis.
package unnamed;

public final class jb0 {
    private jb0() {
    }

    /**
     * Places content starting at start (measured from the leading edge) inside a window of windowSize: left to
     * right it is start itself; right to left the same distance is taken from the trailing edge.
     */
    public static int f(int start, int contentSize, int windowSize, boolean leftToRight) {
        return leftToRight ? start : windowSize - start - contentSize;
    }
}
