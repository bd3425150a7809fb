/*
 * Commits text into an edit state. It replaces the range d..e when d is not -1, and otherwise the
 * selection b..c_2. It then collapses the selection at a cursor placed relative to the inserted
 * text. Equality and hashing use the text string and the cursor offset.
 */
package unnamed;

public final class CommitTextCommand implements un0 {
    public final wd text;
    public final int newCursorPosition;

    public CommitTextCommand(int i, String str) {
        this(new wd(str), i);
    }

    public CommitTextCommand(wd text, int i) {
        this.text = text;
        this.newCursorPosition = i;
    }

    @Override
    public final void a(vn0 editState) {
        int i = editState.d;
        wd editableText = this.text;
        if (i != -1) {
            editState.d(i, editableText.f, editState.e);
        } else {
            editState.d(editState.b, editableText.f, editState.c_2);
        }
        int i2 = editState.b;
        int i3 = editState.c_2;
        // The cursor is only defined when the selection is collapsed.
        int cursor = -1;
        if (i2 == i3) {
            cursor = i3;
        }
        int i4 = this.newCursorPosition;
        // A positive offset counts from the end of the inserted text, and zero or a negative one
        // counts from its start. With cursor 5 and text "abc", an offset of 1 gives 5, while an
        // offset of 0 gives 5 + 0 - 3 = 2.
        int i5 = i4 > 0 ? (cursor + i4) - 1 : (cursor + i4) - editableText.f.length();
        // The value goes through gk1.e with bounds 0 and a.c(). f then receives it as both ends,
        // so the selection collapses to one cursor.
        int iClampInt = gk1.e(i5, 0, editState.a.c());
        editState.f(iClampInt, iClampInt);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommitTextCommand)) {
            return false;
        }
        if (!ve1.j(this.text.f, ((CommitTextCommand) obj).text.f)) {
            return false;
        }
        if (this.newCursorPosition != ((CommitTextCommand) obj).newCursorPosition) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.text.f.hashCode() * 31) + this.newCursorPosition;
    }

    @Override
    public final String toString() {
        return "CommitTextCommand(text='" + this.text.f + "', newCursorPosition=" + this.newCursorPosition + ')';
    }
}
