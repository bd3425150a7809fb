// Stand-in: GraphemeIndex is the grapheme-cluster breaks of a text (java.text.BreakIterator's
// character instance): clusterOf(offset) is the number of the cluster that holds offset.
package unnamed;

import java.text.BreakIterator;
import java.util.Arrays;

public final class GraphemeIndex {
    private final int[] starts;

    public GraphemeIndex(String text) {
        BreakIterator breaks = BreakIterator.getCharacterInstance();
        breaks.setText(text);
        int[] found = new int[text.length() + 1];
        int count = 0;
        for (int start = breaks.first(); start != BreakIterator.DONE; start = breaks.next()) {
            found[count++] = start;
        }
        this.starts = Arrays.copyOf(found, count);
    }

    /** The cluster holding offset; an offset at the end of the text is past the last cluster. */
    public int clusterOf(int offset) {
        int index = Arrays.binarySearch(starts, offset);
        return index >= 0 ? index : -(index + 1) - 1;
    }
}
