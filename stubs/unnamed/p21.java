// Adapter: p21 stands for kotlinx.serialization.internal.GeneratedSerializer.
package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;

public interface p21 extends GeneratedSerializer {
}
