// Stand-in: DecayConstants holds the fling deceleration rate of Android's scroller physics
// (Compose's DecelerationRate, as in android.widget.OverScroller: ln(0.78) / ln(0.9)).
package unnamed;

public final class DecayConstants {
    public static final float decelerationRate = (float) (Math.log(0.78d) / Math.log(0.9d));

    private DecayConstants() {
    }
}
