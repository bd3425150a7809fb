/*
 * Holds one shared SizeLimits instance, created once when the class is initialized.
 */
package unnamed;

public abstract class BufferSizes {
    public static final SizeLimits limits;
    static {
        SizeLimits sizeLimits = new SizeLimits(2048, 4098);
        limits = sizeLimits;
    }
}
