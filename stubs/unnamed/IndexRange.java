// Adapter: IndexRange stands for kotlin.ranges.IntRange / IntProgression (first, last, step), which
// Java can't extend; it holds the real progression and prints as it does ("0..4").
package unnamed;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class IndexRange {
    public final IntProgression progression;

    public IndexRange(int first, int last, int step) {
        this.progression = step == 1 ? new IntRange(first, last) : IntProgression.Companion.fromClosedRange(first, last, step);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndexRange && progression.equals(((IndexRange) other).progression);
    }

    @Override
    public int hashCode() {
        return progression.hashCode();
    }

    @Override
    public String toString() {
        return progression.toString();
    }
}
