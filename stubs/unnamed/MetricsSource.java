// Stand-in: MetricsSource is a source of a text paragraph's line metrics (line height and baseline, in px; NaN when unspecified).
package unnamed;

public interface MetricsSource {
    float getLineHeight();

    float getBaseline();
}
