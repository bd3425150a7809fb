/*
 * Measure policy whose intrinsic sizes come from running measure itself. Each default method wraps
 * every child in an IntrinsicMeasurableWrapper tagged Min or Max and Width or Height, and builds
 * constraints from the given cross-axis size. It then measures inside a DirectedMeasureScope that
 * carries the caller's layout direction and reads one dimension of the result. Implementors only
 * supply measure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    LayoutResult measure(LayoutMeasureScope measureScope, List measurables,
                 long constraints);

    /**
     * Min width for a given height, where the children report min intrinsic widths and the width
     * of the result is returned.
     */
    default int minIntrinsicWidth(IntrinsicScope intrinsicMeasureScope,
                                  List measurables, int height) {
        List intrinsicMeasurables = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            MeasurableItem measurable = (MeasurableItem) measurables.get(i);
            intrinsicMeasurables.add(new IntrinsicMeasurableWrapper(measurable, IntrinsicBound.Min,
                    IntrinsicDimension.Width, (byte) 0));
        }
        // Only the given height is passed into the constraints, so the measured width comes from
        // the children's wrapped intrinsic widths.
        long constraints = ConstraintsUtil.create(0, 0, 0, height, 7);
        DirectedMeasureScope measureScope = new DirectedMeasureScope(intrinsicMeasureScope,
                intrinsicMeasureScope.getLayoutDirection());
        // Calls the implementor's own measure with the wrapped children, so the measure logic also
        // defines the intrinsics, even for an empty child list.
        LayoutResult result = measure(measureScope, intrinsicMeasurables, constraints);
        return result.getWidth();
    }

    /**
     * Min height for a given width, which mirrors minIntrinsicWidth with the axes swapped.
     */
    default int minIntrinsicHeight(IntrinsicScope intrinsicMeasureScope,
                                   List measurables, int width) {
        List intrinsicMeasurables = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            MeasurableItem measurable = (MeasurableItem) measurables.get(i);
            intrinsicMeasurables.add(new IntrinsicMeasurableWrapper(measurable, IntrinsicBound.Min,
                    IntrinsicDimension.Height, (byte) 0));
        }
        // The width goes into the second argument with flag 13, the height counterpart of the
        // width-based calls.
        long constraints = ConstraintsUtil.create(0, width, 0, 0, 13);
        DirectedMeasureScope measureScope = new DirectedMeasureScope(intrinsicMeasureScope,
                intrinsicMeasureScope.getLayoutDirection());
        LayoutResult result = measure(measureScope, intrinsicMeasurables, constraints);
        return result.getHeight();
    }

    /**
     * Works like minIntrinsicWidth, but the children are wrapped with the Max bound, so the result
     * reflects their max intrinsic widths.
     */
    default int maxIntrinsicWidth(IntrinsicScope intrinsicMeasureScope,
                                  List measurables, int height) {
        List intrinsicMeasurables = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            MeasurableItem measurable = (MeasurableItem) measurables.get(i);
            intrinsicMeasurables.add(new IntrinsicMeasurableWrapper(measurable, IntrinsicBound.Max,
                    IntrinsicDimension.Width, (byte) 0));
        }
        long constraints = ConstraintsUtil.create(0, 0, 0, height, 7);
        DirectedMeasureScope measureScope = new DirectedMeasureScope(intrinsicMeasureScope,
                intrinsicMeasureScope.getLayoutDirection());
        LayoutResult result = measure(measureScope, intrinsicMeasurables, constraints);
        return result.getWidth();
    }

    /**
     * Max height for a given width, using Max-bound height wrappers and width-based constraints
     * and returning the height of the result.
     */
    default int maxIntrinsicHeight(IntrinsicScope intrinsicMeasureScope,
                                   List measurables, int width) {
        List intrinsicMeasurables = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            MeasurableItem measurable = (MeasurableItem) measurables.get(i);
            intrinsicMeasurables.add(new IntrinsicMeasurableWrapper(measurable, IntrinsicBound.Max,
                    IntrinsicDimension.Height, (byte) 0));
        }
        long constraints = ConstraintsUtil.create(0, width, 0, 0, 13);
        DirectedMeasureScope measureScope = new DirectedMeasureScope(intrinsicMeasureScope,
                intrinsicMeasureScope.getLayoutDirection());
        LayoutResult result = measure(measureScope, intrinsicMeasurables, constraints);
        return result.getHeight();
    }
}
