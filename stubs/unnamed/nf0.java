// Stand-in: nf0 is the base class of TaskHolder; TaskHolder calls no member of it.
package unnamed;

public abstract class nf0 {
}
