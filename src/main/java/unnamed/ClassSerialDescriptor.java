/*
 * Serial descriptor of kind EnumKind.INSTANCE whose element descriptors come from a LazyValue fed
 * by an ElementsSupplier. Equality depends on kind, serial name and type parameters. The hash
 * mixes the serial name with the names yielded by DescriptorIterator. toString lists the entries
 * of an ElementsIterable after the name.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ClassSerialDescriptor extends SerialDescriptorBase {
    public final EnumKind kind = EnumKind.INSTANCE;
    public final LazyValue elements;

    public ClassSerialDescriptor(int count, String propertyName) {
        super(propertyName, null, count);
        ElementsSupplier supplier = new ElementsSupplier(count, propertyName, this);
        this.elements = new LazyValue(supplier);
    }

    @Override
    public final LongArrayUtils getKind() {
        return kind;
    }

    @Override
    public final boolean equals(Object other) {
        // A different object is equal only if it is a SerialDescriptor with kind
        // EnumKind.INSTANCE, the same serial name and equal type parameters; element names are not
        // compared.
        if (this != other) {
            if (other != null && other instanceof SerialDescriptor) {
                SerialDescriptor descriptor = (SerialDescriptor) other;
                if (descriptor.getKind() == EnumKind.INSTANCE
                        && serialName.equals(descriptor.getSerialName())
                        && Checks.equalTypeParameters(TypeParams.typeParametersOf(this),
                                TypeParams.typeParametersOf(descriptor))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int nameHash = serialName.hashCode();
        int typeHash = 1;
        DescriptorIterator iterator = new DescriptorIterator(this);
        while (iterator.hasNext()) {
            String elementName = (String) iterator.next();
            int hashCode = 0;
            if (elementName != null) {
                hashCode = elementName.hashCode();
            }
            // Names are folded as in List.hashCode, with null counting as 0: for a single name
            // with hash h, typeHash is 31 + h and the result is nameHash * 31 + 31 + h.
            typeHash = typeHash * 31 + hashCode;
        }
        return (nameHash * 31) + typeHash;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        // getValue yields the descriptor array; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        Object value = elements.getValue();
        return ((SerialDescriptor[]) value)[index];
    }

    @Override
    public final String toString() {
        ElementsIterable entry = new ElementsIterable(this, (byte) 0x2);
        // Produces the serial name, then the iterable's entries separated by ", " inside
        // parentheses.
        String join = IterableUtils.joinToString(entry, ", ", this.serialName.concat("("), ")", null, 56);
        return join;
    }
}
