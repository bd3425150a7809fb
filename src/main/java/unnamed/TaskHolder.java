/*
 * An nf0 that also implements z30 and carries a mutable Task reference.
 */
package unnamed;

public final class TaskHolder extends nf0 implements z30 {
    public Task task;
}
