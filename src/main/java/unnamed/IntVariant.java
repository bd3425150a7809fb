/*
 * Variant with no behaviour of its own beyond passing the component size up.
 */
package unnamed;

public final class IntVariant extends VariantBase {

    public IntVariant(int componentSize) {
        super(componentSize);
    }
}
