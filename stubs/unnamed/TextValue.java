// Stand-in: TextValue is a value holding one text (ValueTransformer 1 counts its length).
package unnamed;

public class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }
}
