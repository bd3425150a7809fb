// Stand-in: NoteOptions are the note list's view options: showAll makes every note count as shown.
package unnamed;

public class NoteOptions {
    public final boolean showAll;

    public NoteOptions(boolean showAll) {
        this.showAll = showAll;
    }
}
