/*
 * Immutable pair of a history list and a current index, compared by value, whose constructor
 * rejects any index outside the list.
 */
package unnamed;

import java.util.List;

/**
 * Navigation history made of the merged entries and the index of the current one
 * (-1 when there are no entries).
 */
public final class NavigationEventHistory {
    public final List mergedHistory;
    public final int currentIndex;

    public NavigationEventHistory() {
        this(-1, CoroutineDefaults.EMPTY_LIST);
    }

    /**
     * Valid states are an empty list with -1, or a non-empty list with 0 <= i < size. A list of
     * size 3 accepts 0 to 2 but not 3, and an empty list rejects 0. Any other case reports through
     * DebugLog.fail; if that returns, throw null raises a NullPointerException.
     */
    public NavigationEventHistory(int i, List list) {
        this.mergedHistory = list;
        this.currentIndex = i;
        if (list.isEmpty() && currentIndex == -1) {
            return;
        }
        if (!mergedHistory.isEmpty()) {
            int size = mergedHistory.size();
            if (currentIndex >= 0 && currentIndex < size) {
                return;
            }
        }
        DebugLog.fail(MessageBuilder.concat("Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '",
                currentIndex, "', bounds = '"), new IndexRange(0, mergedHistory.size() - 1, 1), "'.");
        throw null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class c1 = o.getClass();
        // Requires exactly the same class before the index and the list are compared.
        if (NavigationEventHistory.class != c1) return false;
        NavigationEventHistory obj = (NavigationEventHistory) o;
        if (currentIndex != obj.currentIndex) return false;
        if (!Checks.areEqual(mergedHistory, obj.mergedHistory)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * index + list hash, which is consistent with equals.
        int hashCode = currentIndex;
        return mergedHistory.hashCode() + hashCode * 31;
    }

    @Override
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + currentIndex + ", mergedHistory=" + mergedHistory + ')';
    }
}
