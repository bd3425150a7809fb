// Stand-in: MeasureWrapper is Compose's AndroidPathMeasure: a Compose path measure over android.graphics.PathMeasure.
package unnamed;

import android.graphics.PathMeasure;

public final class MeasureWrapper {
    public final PathMeasure a;

    public MeasureWrapper(PathMeasure measure) {
        this.a = measure;
    }

    public float getLength() {
        return a.getLength();
    }
}
