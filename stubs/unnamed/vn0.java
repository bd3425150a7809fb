// Stand-in: vn0 is Compose's text.input.EditingBuffer: the text (a), the selection b..c_2 and the
// composition d..e (-1 when there is none), with replace (d) and setSelection (f).
package unnamed;

public final class vn0 {
    /** Compose's gap buffer, here a StringBuilder; c() is its length. */
    public static final class Text {
        public final StringBuilder chars;

        public Text(String text) {
            this.chars = new StringBuilder(text);
        }

        /** The length of the text. */
        public int c() {
            return chars.length();
        }

        @Override
        public String toString() {
            return chars.toString();
        }
    }

    public final Text a;
    /** Selection start. */
    public int b;
    /** Selection end. */
    public int c_2;
    /** Composition start, -1 when there is no composition. */
    public int d = -1;
    /** Composition end, -1 when there is no composition. */
    public int e = -1;

    public vn0(String text, int selectionStart, int selectionEnd) {
        this.a = new Text(text);
        f(selectionStart, selectionEnd);
    }

    /**
     * replace(start, end, text): the range between start and end (either order) becomes text; the
     * cursor goes to the end of the new text and the composition is cleared.
     */
    public void d(int start, String text, int end) {
        int length = a.c();
        if (start < 0 || start > length || end < 0 || end > length) {
            throw new IndexOutOfBoundsException("replace(" + start + ", " + end + ") is out of range: text length is " + length);
        }
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        a.chars.replace(min, max, text);
        int cursor = min + text.length();
        this.b = cursor;
        this.c_2 = cursor;
        this.d = -1;
        this.e = -1;
    }

    /** setSelection(start, end): both must lie within the text. */
    public void f(int start, int end) {
        int length = a.c();
        if (start < 0 || start > length || end < 0 || end > length) {
            throw new IndexOutOfBoundsException("selection (" + start + ", " + end + ") is out of range: text length is " + length);
        }
        this.b = start;
        this.c_2 = end;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
