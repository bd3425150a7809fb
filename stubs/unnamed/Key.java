// Stand-in: Key is the base class of value keys that compare by value (KeyVersion is a key paired
// with a version); no member of it is called.
package unnamed;

public abstract class Key {
}
