package unnamed;

import com.peltelio.core.local.FileLocalStore;

/**
 * Suspended-state frame for FileLocalStore.renameFolder: it holds that call's saved values and, on
 * resume, stores the result and re-enters renameFolder with this frame.
 */
public final class LocalStoreContinuation extends Continuation2 {
    public String folderId;
    public String name;
    public AsyncLock cache;
    public Object tag;
    public int label;
    public final FileLocalStore owner;

    public LocalStoreContinuation(FileLocalStore fileLocalStore, Continuation2 continuation) {
        super(continuation);
        this.owner = fileLocalStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.tag = obj;
        // Setting the sign bit marks the frame as resuming rather than new.
        this.label |= Integer.MIN_VALUE;
        return this.owner.renameFolder(null, null, this);
    }
}
