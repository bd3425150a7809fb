// Stand-in: yv is Compose's DrawContext: s = transform, A = size, P = setSize (width high 32 bits, height low).
package unnamed;

public interface yv {
    ws s();

    long A();

    void P(long size);
}
