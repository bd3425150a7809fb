// Stand-in: BindingNode is the object that a ValueBinding element binds its node to; no member of it
// is called.
package unnamed;

public interface BindingNode {
}
