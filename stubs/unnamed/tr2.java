// Stand-in: tr2 is Compose's DepthSortedSet: a TreeSet of layout nodes (zj1) in the order of its comparator.
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public final class tr2 extends TreeSet<zj1> {
    public tr2(Comparator<zj1> comparator) {
        super(comparator);
    }
}
