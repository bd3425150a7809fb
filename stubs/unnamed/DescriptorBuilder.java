// Adapter: DescriptorBuilder stands for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor.
package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public class DescriptorBuilder extends PluginGeneratedSerialDescriptor {
    public DescriptorBuilder(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }

    /** The names of the elements this builder was given (ClassSerialDescriptorBuilder's elementNames). */
    public final java.util.List<String> elementNames = new java.util.ArrayList<>();

    /** A builder of a descriptor with no elements (buildSerialDescriptor's builder for an object). */
    public DescriptorBuilder(String serialName) {
        this(serialName, null, 0);
    }
}
