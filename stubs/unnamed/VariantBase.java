// Stand-in: the base class of IntVariant, which hands it a component size.
package unnamed;

public abstract class VariantBase {
    public final int componentSize;

    public VariantBase(int componentSize) {
        this.componentSize = componentSize;
    }
}
