/*
 * Suspension frame for FileLocalStore.getNoteById that keeps the store, a saved id, the pending
 * state and the step label, and re-enters getNoteById with a null first argument and itself.
 */
package unnamed;

import com.peltelio.core.local.FileLocalStore;

public final class ResultContinuation2 extends Continuation2 {
        public String   savedId;
        public PendingState pendingState;
        public Object   result;
        public int      label;
        public final FileLocalStore store;

        public ResultContinuation2(FileLocalStore store, Continuation2 completion) {
            super(completion);
            this.store = store;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            this.result = value;
            this.label |= Integer.MIN_VALUE;
            return store.getNoteById(null, this);
        }
    }
