// Stand-in: ItemFormatter turns a resource item's value into its display form (CaseDispatcher 7).
package unnamed;

public interface ItemFormatter {
    Object format(Object value);
}
