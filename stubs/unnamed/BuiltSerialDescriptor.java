// Adapter: BuiltSerialDescriptor stands for kotlinx.serialization's SerialDescriptorImpl (what buildSerialDescriptor
// returns): a SerialDescriptor with its name, kind and type parameters, whose elements are the builder's.
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Equality is identity here, where SerialDescriptorImpl compares descriptors by their content.
 */
public final class BuiltSerialDescriptor implements SerialDescriptor {
    private final String serialName;
    private final StructureKinds kind;
    private final int elementsCount;
    public final List<SerialDescriptor> typeParameters;
    private final DescriptorBuilder builder;

    public BuiltSerialDescriptor(String serialName, StructureKinds kind, int elementsCount, List typeParameters,
            DescriptorBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        this.typeParameters = typeParameters;
        this.builder = builder;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public SerialKind getKind() {
        return kind.real();
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    /**
     * Empty here, where SerialDescriptorImpl returns the annotations set on its builder.
     */
    @Override
    public List<Annotation> getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public int getElementsCount() {
        return elementsCount;
    }

    @Override
    public String getElementName(int index) {
        return builder.getElementName(index);
    }

    @Override
    public int getElementIndex(String name) {
        return builder.getElementIndex(name);
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return builder.getElementAnnotations(index);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return builder.getElementDescriptor(index);
    }

    @Override
    public boolean isElementOptional(int index) {
        return builder.isElementOptional(index);
    }

    /**
     * Gives no element list, unlike SerialDescriptorImpl's toString.
     */
    @Override
    public String toString() {
        return serialName + "()";
    }
}
