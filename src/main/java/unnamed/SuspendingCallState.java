/*
 * Holds the fields saved across a paused FileLocalStore.removePendingId call. s resumes it by
 * storing the incoming value and calling removePendingId again with this object.
 */
package unnamed;

import com.peltelio.core.local.FileLocalStore;

public final class SuspendingCallState extends n80 {
    public Object value;
    public String name;
    public int state;
    public CoroutineMutex result;
    public final FileLocalStore repository;

    public SuspendingCallState(FileLocalStore repository, n80 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object s(Object obj) {
        this.value = obj;
        // The sign bit is set on state each time before the call is re-entered.
        this.state |= Integer.MIN_VALUE;
        return this.repository.removePendingId(null, this);
    }
}
