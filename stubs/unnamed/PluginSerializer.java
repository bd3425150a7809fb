// Adapter: PluginSerializer stands for kotlinx.serialization.internal.GeneratedSerializer.
package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;

public interface PluginSerializer<T> extends GeneratedSerializer<T> {
}
