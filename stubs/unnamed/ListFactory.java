// Stand-in: ListFactory is the empty persistent list (persistentListOf()) that hands out builders.
package unnamed;

public final class ListFactory {
    public static final ListFactory DEFAULT = new ListFactory();

    private ListFactory() {
    }

    /** A builder starting from this (empty) list. */
    public ListBuilder newBuilder() {
        return new ListBuilder();
    }
}
