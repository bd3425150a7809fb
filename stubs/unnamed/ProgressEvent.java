// Stand-in: ProgressEvent stands for a back gesture event (androidx.activity.BackEventCompat): the
// touch point, the progress from 0 to 1 and the edge that the swipe started from.
package unnamed;

import java.util.Objects;

public final class ProgressEvent {
    public static final int EDGE_LEFT = 0;
    public static final int EDGE_RIGHT = 1;

    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public ProgressEvent(float touchX, float touchY, float progress, int swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProgressEvent)) {
            return false;
        }
        ProgressEvent event = (ProgressEvent) other;
        return touchX == event.touchX && touchY == event.touchY && progress == event.progress
                && swipeEdge == event.swipeEdge;
    }

    @Override
    public int hashCode() {
        return Objects.hash(touchX, touchY, progress, swipeEdge);
    }

    @Override
    public String toString() {
        return "BackEvent(touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge="
                + swipeEdge + ")";
    }
}
