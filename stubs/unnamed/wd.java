// Stand-in: wd is Compose's AnnotatedString, here only its plain text (f).
package unnamed;

public final class wd {
    /** The plain text. */
    public final String f;

    public wd(String text) {
        text.getClass();
        this.f = text;
    }

    @Override
    public String toString() {
        return f;
    }
}
