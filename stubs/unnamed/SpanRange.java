// Stand-in: SpanRange is a span of text [start, end) (compose's text ranges, ordered by length in
// ComparatorByKind kind 2).
package unnamed;

public class SpanRange {
    public final int start;
    public final int end;

    public SpanRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
