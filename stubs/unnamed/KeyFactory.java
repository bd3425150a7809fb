// Stand-in: KeyFactory makes the keys of one kind and checks that a key is of its kind.
package unnamed;

public abstract class KeyFactory {
    /** A fresh key of this factory's kind. */
    public abstract LocalKey create();

    /** Throws when key is not of this factory's kind. */
    public abstract void verify(LocalKey key);
}
