// Stand-in: the segment that Segment.createNext makes by default; it links to the next segment as
// that segment's predecessor.
package unnamed;

public final class SimpleSegment extends Segment {
    public SimpleSegment(long offset) {
        super(offset);
    }

    @Override
    public void link(Segment nextNode) {
        nextNode.prev = this;
    }
}
