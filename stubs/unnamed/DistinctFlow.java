// Adapter: DistinctFlow stands for kotlinx's DistinctFlowImpl, a kotlinx.coroutines.flow.Flow that drops repeated values.
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface DistinctFlow extends Flow<Object> {
}
