// Adapter: GeneratedSerializerBase stands for kotlinx.serialization.internal.GeneratedSerializer.
package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;

public interface GeneratedSerializerBase<T> extends GeneratedSerializer<T> {
}
