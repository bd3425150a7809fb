// Stand-in: Item is the element type of the arrays that ArrayMapSupplier kind 1 makes; no member of
// it is called there.
package unnamed;

public interface Item {
}
