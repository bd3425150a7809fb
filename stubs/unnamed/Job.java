// Adapter: Job stands for kotlinx.coroutines.Job, with the state object that JobSupport keeps (JobSupport.state).
package unnamed;

public interface Job extends kotlinx.coroutines.Job {
    /** The job's current state: incomplete, finishing (ExceptionHolder) or completed (CompletedValue on failure). */
    Object getState();
}
