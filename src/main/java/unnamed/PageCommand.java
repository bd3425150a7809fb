package unnamed;

/** One command for the editor page: show the library first, or load the note noteId. */
public final class PageCommand {
    public final StartupAction type;
    public final String noteId;

    public PageCommand(StartupAction type, String noteId) {
        this.type = type;
        this.noteId = noteId;
    }

    @Override
    public String toString() {
        return "PageCommand(type=" + type + ", noteId=" + noteId + ")";
    }
}
