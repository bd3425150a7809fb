// Stand-in: TaskItem is a unit of work that a TaskHost posts (CaseDispatcher 3): run() does it.
package unnamed;

public interface TaskItem extends Runnable {
}
