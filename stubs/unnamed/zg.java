// Stand-in: zg is the target axes that an s22 stage writes: three values by axis index.
package unnamed;

import java.util.Arrays;

public final class zg {
    private final float[] values = new float[3];

    /** Sets axes 0, 1 and 2. */
    public void f(float first, float second, float third) {
        values[0] = first;
        values[1] = second;
        values[2] = third;
    }

    @Override
    public String toString() {
        return "zg" + Arrays.toString(values);
    }
}
