// Adapter: DispatcherDefaults stands for kotlinx.coroutines' DefaultScheduler holder: defaultDispatcher is Dispatchers.Default.
package unnamed;

public final class DispatcherDefaults {
    public static final TaskDispatcher defaultDispatcher = new TaskDispatcher();

    private DispatcherDefaults() {
    }
}
