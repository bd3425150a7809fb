// Stand-in: AbstractTask is a named task of a task runner (OkHttp's concurrent Task): execute runs
// it once and answers the delay before the next run, -1 for none.
package unnamed;

public abstract class AbstractTask {
    public final String name;
    public final boolean cancelable;

    public AbstractTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long execute();
}
