// Adapter: DataFlow stands for kotlinx.coroutines.flow.Flow, the upstream flow of a channel-flow operator.
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface DataFlow extends Flow<Object> {
}
