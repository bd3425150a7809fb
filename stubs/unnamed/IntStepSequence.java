// Adapter: IntStepSequence stands for kotlin.ranges.IntProgression (first, last and step; the last
// element is the last one that the step reaches).
package unnamed;

import kotlin.ranges.IntProgression;

public class IntStepSequence extends IntProgression {
    public IntStepSequence(int first, int last, int step) {
        super(first, last, step);
    }
}
