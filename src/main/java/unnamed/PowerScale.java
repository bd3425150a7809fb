/*
 * Applies a power curve after clamping negative input to 0: kind 0 takes the exponent-th root, any
 * other kind raises to the exponent.
 */
package unnamed;

public final class PowerScale implements ScaleFunction {
    public final byte kind;
    public final double exponent;

    public PowerScale(double d, byte b) {
        this.kind = b;
        this.exponent = d;
    }

    @Override
    public final double apply(double d) {
        switch (this.kind) {
            case 0:
                // With exponent 2, 9.0 gives 3.0.
                return Math.pow(d < 0.0d ? 0.0d : d, 1.0d / this.exponent);
            default:
                return Math.pow(d < 0.0d ? 0.0d : d, this.exponent);
        }
    }
}
