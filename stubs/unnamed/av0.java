// Stand-in: av0 is the element type of an array whose length ArrayMapSupplier kind 1 copies; no
// member of it is called.
package unnamed;

public interface av0 {
}
