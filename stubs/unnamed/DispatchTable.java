// Stand-in: DispatchTable is the dispatcher that a DispatcherHolder holds, by kind; no member of it
// is called.
package unnamed;

public abstract class DispatchTable {
}
