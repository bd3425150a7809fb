// Stand-in: di1 is the Compose runtime's KeyInfo as the renamed code reads it: the group's int key
// (a) and its object key (b, or null).
package unnamed;

public final class di1 {
    public final int a;
    public final Object b;

    public di1(int key, Object objectKey) {
        this.a = key;
        this.b = objectKey;
    }
}
