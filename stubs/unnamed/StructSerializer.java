// Adapter: StructSerializer stands for kotlinx.serialization.internal.GeneratedSerializer.
package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;

public interface StructSerializer<T> extends GeneratedSerializer<T> {
}
