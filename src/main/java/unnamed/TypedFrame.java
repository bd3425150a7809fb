/*
 * Continuation base that carries a type code. toString describes the frame through DescriberUtil
 * when completion is null.
 */
package unnamed;

public abstract class TypedFrame extends Continuation2 implements Typed {
    public final byte type;

    public TypedFrame(int type, m80 completion) {
        super(completion);
        // Narrowing keeps only the low 8 bits, so 200 is stored as -56 and getType returns -56.
        this.type = (byte) type;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        if (this.completion == null) {
            Describer.INSTANCE.getClass();
            return DescriberUtil.describe(this);
        }
        return super.toString();
    }
}
