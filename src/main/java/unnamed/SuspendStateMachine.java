/*
 * Suspension frame for RepositoryPurger.purge that holds the purger, a flag holder, a step counter
 * and the label, and re-enters purge with itself each time it resumes.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation2 {
        public FlagHolder config;
        public Object result;
        public int step;
        public int label;

        public SuspendStateMachine(RepositoryPurger purger, Continuation2 completion) {
            super(completion);
            this.driver = purger;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return driver.purge(this);
        }

        public final RepositoryPurger driver;
    }
