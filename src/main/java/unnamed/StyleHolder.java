/*
 * Reports line height and baseline from the paragraph part of its current style, which starts as
 * Styles.DEFAULT. createRequest replaces the stored request with a new TaggedHolder carrying the
 * logger and returns it.
 */
package unnamed;

/**
 * Mutable container for text style and a request tag.
 */
public final class StyleHolder implements MetricsSource {
    public TextStyleSpec style = Styles.DEFAULT;
    public TaggedHolder request;

    @Override
    public final float getLineHeight() {
        return this.style.getParagraph().getLineHeight();
    }

    @Override
    public final float getBaseline() {
        return this.style.getParagraph().getBaseline();
    }

    public final TaggedHolder createRequest(Logger logger) {
        TaggedHolder payload = new TaggedHolder((byte) 23, false);
        payload.value = logger;
        this.request = payload;
        return this.request;
    }
}
