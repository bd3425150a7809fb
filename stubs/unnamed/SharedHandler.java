// Stand-in: SharedHandler is the DispatchTable of DispatcherHolder's other kinds, an R8 lambda group
// built with its kind (28); no member of it is called.
package unnamed;

public final class SharedHandler extends DispatchTable {
    public final byte kind;

    public SharedHandler(byte kind) {
        this.kind = kind;
    }
}
