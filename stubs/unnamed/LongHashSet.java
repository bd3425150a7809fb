// Stand-in: the long set that LongArrays builds with a capacity; it calls no other member.
package unnamed;

import java.util.HashSet;

public final class LongHashSet extends HashSet<Long> {
    public LongHashSet(int initialCapacity) {
        super(initialCapacity);
    }
}
