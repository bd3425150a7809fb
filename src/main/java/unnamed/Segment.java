/*
 * Base node of a segment chain that links backward and is keyed by offset, where createNext
 * defaults to a SimpleSegment.
 */
package unnamed;

public abstract class Segment {
		public long offset;
		public Segment prev;

		public Segment(long offset2) {
			offset = offset2;
		}

		public Segment createNext(long newOffset) {
			return new SimpleSegment(newOffset);
		}

		public abstract void link(Segment nextNode);
	}
