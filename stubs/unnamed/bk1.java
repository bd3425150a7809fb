// Stand-in: bk1 stands for androidx.compose.ui.graphics.drawscope.ContentDrawScope: a draw scope (PaintScope) that can
// draw the node's own content (a, drawContent) before or after drawing on top of it.
package unnamed;

public interface bk1 extends PaintScope {
    /** drawContent */
    void a();
}
