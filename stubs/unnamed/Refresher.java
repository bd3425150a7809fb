// Stand-in: Refresher refreshes its content when a refresh event comes (CaseDispatcher's default case).
package unnamed;

public interface Refresher {
    void refresh();
}
