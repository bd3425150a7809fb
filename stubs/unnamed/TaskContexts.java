// Stand-in: TaskContexts makes the context a TaskHost posts its items under: the host and the dispatch flags.
package unnamed;

public final class TaskContexts {
    /** One post's context. */
    public static final class Context {
        public final TaskHost host;
        public final Flags flags;

        Context(TaskHost host, Flags flags) {
            this.host = host;
            this.flags = flags;
        }
    }

    private TaskContexts() {
    }

    public static Context forHost(TaskHost host, Flags flags) {
        return new Context(host, flags);
    }
}
