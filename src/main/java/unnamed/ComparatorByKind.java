/*
 * One comparator whose ordering is chosen by the kind byte fixed at construction: byte arrays,
 * ranked entries, span lengths, layout items by priority then order, or a shared fallback
 * function.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorByKind implements Comparator {

		public final byte kind;

		public ComparatorByKind(byte arg) {
			super();
			this.kind = arg;
		}

		@Override
		public final int compare(Object o1, Object o2) {
			switch (this.kind) {
			case 0:{
				byte[] first = (byte[]) o1;
				byte[] second = (byte[]) o2;
				// A shorter array sorts first, and equal-length arrays compare byte by byte as
				// signed values, so {1,-2} sorts before {1,3}.
				if (first.length == second.length) {
					for (int i = 0; i < first.length; i++) {
						byte b0 = first[i];
						byte b1 = second[i];
						if (b0 != b1) {
							return b0 - b1;
						}
					}

					return 0;
				} else {
					return first.length - second.length;
				}
			} case 1:{
				return Checks.compareValues(((RankedEntry) o1).rank, ((RankedEntry) o2).rank);
			} case 2:{
				final SpanRange firstRange = (SpanRange) o1; 
				final SpanRange secondRange = (SpanRange) o2;
				// Ranges are ordered by length end minus start, so [2,5) with length 3 sorts
				// before [0,10).
				return (firstRange.end - firstRange.start) - (secondRange.end - secondRange.start);
			} case 3:{
				final LayoutItem firstItem = (LayoutItem) o1;
				final LayoutItem secondItem = (LayoutItem) o2;
				final float firstPriority = firstItem.layoutState.placement.priority;
				final float secondPriority = secondItem.layoutState.placement.priority;
				return firstPriority == secondPriority ? Checks.compareValues(firstItem.getOrder(), secondItem.getOrder()) : Float.compare(firstPriority, secondPriority);
			} default:{
				// Any other kind delegates to a shared two-argument function and unboxes its
				// Number result.
				return ((Number) ComparatorDefaults.fallback.apply(o1, o2)).intValue();
			} }
		}
	}
