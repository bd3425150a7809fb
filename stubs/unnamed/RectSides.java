// Stand-in: RectSides are the four rulers that a reported rectangle places: left, top, right and bottom.
package unnamed;

public class RectSides {
    private final InsetsTable.Ruler left;
    private final InsetsTable.Ruler top;
    private final InsetsTable.Ruler right;
    private final InsetsTable.Ruler bottom;

    public RectSides(String name) {
        this.left = new InsetsTable.Ruler(name + ".left", 0);
        this.top = new InsetsTable.Ruler(name + ".top", 1);
        this.right = new InsetsTable.Ruler(name + ".right", 2);
        this.bottom = new InsetsTable.Ruler(name + ".bottom", 3);
    }

    public InsetsTable.Ruler left() {
        return left;
    }

    public InsetsTable.Ruler top() {
        return top;
    }

    public InsetsTable.Ruler right() {
        return right;
    }

    public InsetsTable.Ruler bottom() {
        return bottom;
    }
}
