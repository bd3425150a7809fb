/*
 * Builds a one-line summary of note text. It scans lines in order, strips leading '#' heading
 * markers and collapses whitespace runs to single spaces. It returns the first line that is still
 * non-empty, truncated by code points so surrogate pairs are never split.
 */
package unnamed;

public abstract class NoteSummaries {

    public static final RegexPattern whitespacePattern = new RegexPattern("\\s+");
    public static final RegexPattern headingPrefixPattern = new RegexPattern("^#+(?:\\s+|$)");

    // Returns the first non-blank line without heading markers, cut to 80 code points.
    public static String summarize(int flags, String text) {
        // The flags bit with value 4 selects an empty fallback; otherwise a fixed default title
        // string is returned when no line qualifies.
        String fallback = (flags & 4) != 0 ? "" : "分享便签";
        LineIterator lineIterator = new LineIterator(text);
        while (lineIterator.hasNext()) {
            String line = StringsJVM.trim((String) lineIterator.next()).toString();
            if (line.length() == 0) {
                continue;
            }
            // Markers need whitespace or the end of the line after them: '## Title' becomes
            // 'Title', '###' becomes empty and is skipped, and '#tag' is kept as is.
            String withoutHeading = StringsJVM.trim(headingPrefixPattern.replace(line, "")).toString();
            String collapsed = StringsJVM.trim(whitespacePattern.replace(withoutHeading, " ")).toString();
            if (collapsed.length() == 0) {
                continue;
            }
            int index = 0;
            int codePoints = 0;
            while (index < collapsed.length()) {
                if (codePoints == 80) {
                    return collapsed.substring(0, index);
                }
                // A valid high/low surrogate pair counts as one code point and advances two chars,
                // while a lone surrogate counts as one. An 81-code-point line returns its first
                // 80; shorter lines fall through and return whole.
                index += (Character.isHighSurrogate(collapsed.charAt(index)) && index + 1 < collapsed.length() && Character.isLowSurrogate(collapsed.charAt(index + 1))) ? 2 : 1;
                codePoints++;
            }
            return collapsed;
        }
        return fallback;
    }
}
