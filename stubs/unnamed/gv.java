// Stand-in: gv is the source axes that an s22 stage reads: values by axis index.
package unnamed;

public final class gv {
    private final float[] values;

    public gv(float... values) {
        this.values = values.clone();
    }

    /** The value of axis index. */
    public float d(int index) {
        return values[index];
    }
}
