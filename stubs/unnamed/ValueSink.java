// Adapter: ValueSink stands for kotlinx.coroutines.flow.FlowCollector (emit is its suspend emit).
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public interface ValueSink extends FlowCollector<Object> {
}
