// Stand-in: Tally is Compose's AlignmentLines of an owner: record takes a line's position in some coordinator, moves
// it out through the wrapped coordinators into the owner's, and merges it into the results.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tally {
    public final LayoutItem owner;
    public final Map<LineKey, Integer> results = new LinkedHashMap<>();

    public Tally(LayoutItem owner) {
        this.owner = owner;
    }

    public void record(LineKey key, int position, Coordinator coordinator) {
        int moved = position;
        Coordinator target = owner.coordinator();
        for (Coordinator c = coordinator; c != null && !c.equals(target); c = c.wrapped) {
            moved += key.horizontal ? c.y : c.x;
        }
        Integer old = results.get(key);
        results.put(key, old == null ? moved : key.merge(old, moved));
    }

    public Map<LineKey, Integer> linesOf(Coordinator coordinator) {
        return coordinator.lines;
    }

    public int positionOf(Coordinator coordinator, LineKey key) {
        Integer position = coordinator.lines.get(key);
        if (position == null) {
            throw new IllegalStateException("alignment line " + key + " is not provided by " + coordinator);
        }
        return position;
    }
}
