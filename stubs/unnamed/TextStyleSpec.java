// Stand-in: TextStyleSpec is Compose's TextStyle, here only as far as its paragraph's line metrics
// (line height and baseline shift; NaN for Compose's Unspecified) are read.
package unnamed;

public final class TextStyleSpec {
    private final Paragraph paragraph;

    public TextStyleSpec(float lineHeight, float baseline) {
        this.paragraph = new Paragraph(lineHeight, baseline);
    }

    public MetricsSource getParagraph() {
        return paragraph;
    }

    /** The paragraph part of a style: its line height and baseline. */
    public static final class Paragraph implements MetricsSource {
        private final float lineHeight;
        private final float baseline;

        public Paragraph(float lineHeight, float baseline) {
            this.lineHeight = lineHeight;
            this.baseline = baseline;
        }

        @Override
        public float getLineHeight() {
            return lineHeight;
        }

        @Override
        public float getBaseline() {
            return baseline;
        }
    }
}
