// Stand-in: TextSelector is Compose's text selection helper as the renamed code uses it: the text
// (content), its grapheme breaks, and the selection of the word or of the grapheme cluster at an
// offset (java.text.BreakIterator's word and character instances).
package unnamed;

import java.text.BreakIterator;

public final class TextSelector {
    public final TextContent content;
    public final GraphemeIndex breaks;

    public TextSelector(String text) {
        this.content = new TextContent(text);
        this.breaks = new GraphemeIndex(text);
    }

    /** The word around offset: from the word boundary at or before it to the next one after it. */
    public TextSelection selectWord(int offset) {
        return around(BreakIterator.getWordInstance(), offset);
    }

    /** The grapheme cluster at offset (at the end of the text, the one before it). */
    public TextSelection selectGrapheme(int offset) {
        return around(BreakIterator.getCharacterInstance(), offset);
    }

    private TextSelection around(BreakIterator breaks, int offset) {
        String text = content.model.text;
        if (text.isEmpty()) {
            return new TextSelection(0, 0);
        }
        breaks.setText(text);
        int at = Math.max(0, Math.min(offset, text.length()));
        if (at == text.length()) {
            int start = breaks.preceding(at);
            return new TextSelection(start, at);
        }
        int start = breaks.isBoundary(at) ? at : breaks.preceding(at);
        int end = breaks.following(at);
        return new TextSelection(start, end);
    }
}
