// Stand-in: the element type that GrowableArray stores; GrowableArray calls no member of it.
package unnamed;

public interface Element {
}
