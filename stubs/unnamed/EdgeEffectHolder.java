// Stand-in: EdgeEffectHolder is Compose's EdgeEffectWrapper: the four android.widget.EdgeEffects of an overscroll
// effect (top, bottom, left, right), each made on first use in the glow colour.
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class EdgeEffectHolder {
    private final Context context;
    private final int glowColor;
    public EdgeEffect top;
    public EdgeEffect bottom;
    public EdgeEffect left;
    public EdgeEffect right;

    public EdgeEffectHolder(Context context, int glowColor) {
        this.context = context;
        this.glowColor = glowColor;
    }

    /** Whether the edge exists and is stretched (its distance is not 0). */
    public static boolean isStretched(EdgeEffect edge) {
        return edge != null && edge.getDistance() != 0.0f;
    }

    public EdgeEffect topEffect() {
        if (top == null) {
            top = create();
        }
        return top;
    }

    public EdgeEffect bottomEffect() {
        if (bottom == null) {
            bottom = create();
        }
        return bottom;
    }

    public EdgeEffect leftEffect() {
        if (left == null) {
            left = create();
        }
        return left;
    }

    public EdgeEffect rightEffect() {
        if (right == null) {
            right = create();
        }
        return right;
    }

    private EdgeEffect create() {
        EdgeEffect edge = new EdgeEffect(context);
        edge.setColor(glowColor);
        return edge;
    }
}
