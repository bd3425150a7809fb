// Stand-in: RankedEntry is an entry that sorts by its rank (compose's ranked entries, compared by
// ComparatorByKind kind 1).
package unnamed;

public class RankedEntry {
    public final int rank;

    public RankedEntry(int rank) {
        this.rank = rank;
    }
}
