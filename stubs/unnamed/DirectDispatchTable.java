// Stand-in: DirectDispatchTable is the DispatchTable of DispatcherHolder's kind 1.
package unnamed;

public final class DirectDispatchTable extends DispatchTable {
}
