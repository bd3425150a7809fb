// Stand-in: CursorState is a text field's cursor: position() is its handle position (x high, y low 32 bits).
package unnamed;

public class CursorState {
    public volatile long handlePosition;

    public long position() {
        return handlePosition;
    }
}
