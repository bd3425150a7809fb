// Stand-in: the base class of ColorValue in the renamed library code; ColorValue calls no member of it.
package unnamed;

public abstract class ColorBase {
}
