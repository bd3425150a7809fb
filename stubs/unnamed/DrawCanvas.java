// Stand-in: DrawCanvas is Compose's Canvas as a draw scope uses it: save and restore its state.
package unnamed;

public interface DrawCanvas {
    void save();

    void restore();
}
