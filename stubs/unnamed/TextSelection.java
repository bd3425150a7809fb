// Stand-in: TextSelection is a selected range [start, end) of a text (Compose's TextRange as a
// selection result).
package unnamed;

public final class TextSelection {
    public final int start;
    public final int end;

    public TextSelection(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextSelection && ((TextSelection) other).start == start && ((TextSelection) other).end == end;
    }

    @Override
    public int hashCode() {
        return start * 31 + end;
    }

    @Override
    public String toString() {
        return "TextSelection(" + start + ", " + end + ")";
    }
}
