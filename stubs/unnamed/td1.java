// Adapter: td1 stands for kotlin.ranges.IntRange as the renamed code reads it: an IntProgression with step 1 whose
// bounds are the fields e (first) and f (last).
package unnamed;

import kotlin.ranges.IntProgression;

public final class td1 extends IntProgression {
    public final int e;
    public final int f;

    public td1(int first, int last) {
        super(first, last, 1);
        this.e = getFirst();
        this.f = getLast();
    }
}
