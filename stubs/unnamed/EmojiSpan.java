// Stand-in: EmojiSpan is androidx.emoji2's EmojiSpan: the replacement span that draws one emoji over
// the characters it covers; a delete key removes the covered characters as one.
package unnamed;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
}
