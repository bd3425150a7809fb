// Adapter: RegexPattern stands for kotlin.text.Regex. Regex is final, so RegexPattern holds one and
// forwards the members the renamed code calls.
package unnamed;

import kotlin.text.Regex;

public final class RegexPattern {
    private final Regex regex;

    public RegexPattern(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** Regex.replace(input, replacement). */
    public String replace(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }

    @Override
    public String toString() {
        return regex.toString();
    }
}
