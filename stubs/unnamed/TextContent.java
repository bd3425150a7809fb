// Stand-in: TextContent is the text that a Compose text selector works on: its model holds the
// text itself.
package unnamed;

public final class TextContent {
    public final Model model;

    public TextContent(String text) {
        this.model = new Model(text);
    }

    /** The text model: the plain text. */
    public static final class Model {
        public final String text;

        public Model(String text) {
            this.text = text;
        }
    }
}
