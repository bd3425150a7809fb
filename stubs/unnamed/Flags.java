// Stand-in: Flags are the dispatch flags of a task context (CaseDispatcher 3 posts with DEFAULT).
package unnamed;

public enum Flags {
    DEFAULT
}
