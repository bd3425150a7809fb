// Stand-in: CompletionTarget is told once its work completes, with or without a failure (CaseDispatcher 27).
package unnamed;

public interface CompletionTarget {
    void onCompleted();
}
