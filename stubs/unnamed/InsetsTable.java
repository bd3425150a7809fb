// Stand-in: InsetsTable holds Compose's window-insets rulers: the insets types (each an InsetsSide with its start
// and end rulers), the defaults, and apply, which puts a ruler's position for insets inside a width x height area.
package unnamed;

import android.graphics.Insets;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class InsetsTable {
    /** A ruler: one edge line (0 left, 1 top, 2 right, 3 bottom) that insets place. */
    public static final class Ruler {
        public final String name;
        public final int edge;

        public Ruler(String name, int edge) {
            this.name = name;
            this.edge = edge;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static final InsetsDefaults defaults = new InsetsDefaults();

    public static final List<InsetsType> types = Collections.unmodifiableList(Arrays.asList(
            new InsetsSide("statusBars", new Ruler("statusBars.top", 1), new Ruler("statusBars.bottomEdge", 1)),
            new InsetsSide("navigationBars", new Ruler("navigationBars.left", 0), new Ruler("navigationBars.bottom", 3)),
            new InsetsSide("ime", new Ruler("ime.top", 1), new Ruler("ime.bottom", 3))));

    private InsetsTable() {
    }

    /** Puts the ruler's position: the inset from its edge, measured from the area's left or top. */
    public static void apply(InsetsScope scope, Ruler ruler, Object value, int width, int height) {
        if (ruler == null || !(value instanceof Insets)) {
            return;
        }
        Insets insets = (Insets) value;
        int position;
        switch (ruler.edge) {
            case 0:
                position = insets.left;
                break;
            case 1:
                position = insets.top;
                break;
            case 2:
                position = width - insets.right;
                break;
            default:
                position = height - insets.bottom;
                break;
        }
        scope.put(ruler, position);
    }
}
