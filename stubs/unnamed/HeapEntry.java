// Adapter: HeapEntry stands for kotlinx.coroutines.DisposableHandle of a delayed task kept in a heap (dispose under the name remove).
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public interface HeapEntry extends DisposableHandle {
    /** DisposableHandle.dispose: takes the entry out of its heap for good. */
    void remove();

    @Override
    default void dispose() {
        remove();
    }
}
