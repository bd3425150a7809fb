// Stand-in: un0 is Compose's text.input.EditCommand: one edit applied to an editing buffer (vn0).
package unnamed;

public interface un0 {
    /** Applies this edit to the buffer. */
    void a(vn0 buffer);
}
