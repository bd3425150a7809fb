// Stand-in: FlingSpline holds the fling spline of Android's scroller physics (Compose's
// AndroidFlingSpline): table[i] is the share of the fling distance covered at time i / 100 of its
// duration, for i = 0..100.
package unnamed;

public final class FlingSpline {
    private static final int SAMPLES = 100;
    private static final float INFLEXION = 0.35f;
    private static final float START_TENSION = 0.5f;
    private static final float END_TENSION = 1.0f;
    private static final float P1 = START_TENSION * INFLEXION;
    private static final float P2 = 1.0f - END_TENSION * (1.0f - INFLEXION);

    public static final float[] table = positions();

    private FlingSpline() {
    }

    /** Solves the cubic spline for each sample of time, by bisection, and records its position. */
    private static float[] positions() {
        float[] positions = new float[SAMPLES + 1];
        float xMin = 0.0f;
        for (int i = 0; i < SAMPLES; i++) {
            float alpha = (float) i / SAMPLES;
            float xMax = 1.0f;
            float x;
            float coef;
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                float tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x;
                if (Math.abs(tx - alpha) < 1.0E-5f) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
            positions[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x;
        }
        positions[SAMPLES] = 1.0f;
        return positions;
    }
}
