// Stand-in: ScrollTarget stands for androidx.compose.foundation.gestures.ScrollScope: what a
// scroll or fling moves.
package unnamed;

public interface ScrollTarget {
    /** Scrolls by pixels; returns the pixels that were consumed. */
    float scrollBy(float pixels);
}
