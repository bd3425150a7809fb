// Stand-in: Task is a piece of work that answers a TaskResult (the connect plan that QueuedTask
// runs, as OkHttp's fast-fallback finder does). Other left-out files use the name for other classes.
package unnamed;

public interface Task {
    TaskResult call() throws Exception;
}
