// Stand-in: DroppableSequence is the stdlib's internal DropTakeSequence as the renamed code uses it:
// a sequence that can drop its first n items without wrapping itself again.
package unnamed;

public interface DroppableSequence {
    /** The sequence without its first n items. */
    ItemSequence drop(int n);
}
