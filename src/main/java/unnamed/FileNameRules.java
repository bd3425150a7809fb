/*
 * Checks user-entered names and returns null when a name is acceptable, or a NameCheckResult for
 * the first rule it breaks. The name is trimmed first. Checks then run in this order: empty,
 * longer than 64 chars, optional display width above 20, "." or "..", leading or trailing dot,
 * forbidden or control characters, system file names, Windows device names, and reserved folder
 * names. Reserved folder names are compared through toSearchKey. The two code point range tables
 * decide each character's display width.
 */
package unnamed;

import java.util.Locale;
import java.util.Set;

public abstract class FileNameRules {

    /**
     * Any of these characters anywhere in the trimmed name gives INVALID_CHAR.
     */
    public static final char[] INVALID_FILENAME_CHARS = {'/', '\\', ':', '*', '?', '"', '<', '>', '|'};

    /**
     * Compared with the whole lowercased name, so "Folders.JSON" is RESERVED.
     */
    public static final Set SYSTEM_FILE_NAMES = Util.setOf(new String[]{"folders.json", "deletions.json", "e2ee.json"});

    /**
     * Device names con, prn, aux, nul, com0..com9 and lpt0..lpt9. They are compared with the
     * lowercased text before the first '.', so "CON.txt" and "lpt3.md" are RESERVED.
     */
    public static final NameIndex WINDOWS_RESERVED_NAMES;

    /**
     * This set and the next two are matched against toSearchKey output, so letter case does not
     * matter: "Trash" matches "trash".
     */
    public static final Set RECYCLE_NAMES = Util.setOf(new String[]{"回收站", "recycle", "recycle bin", "recyclebin", "trash", "全部便签", "all notes", "allnotes"});

    public static final Set DROP_NAMES = Util.setOf(new String[]{"随笔", "拖拽收集", "drop collection", "dropcollection", "dropcollect", "drop folder", "dropfolder", "drop notes", "dropnotes"});

    public static final Set UNCATEGORIZED_NAMES = Util.setOf(new String[]{"未分类", "uncategorized", "uncategorised", "uncategorized notes", "uncategorizednotes", "no category", "nocategory"});

    static {
        NameIndex names = new NameIndex();
        names.add("con");
        names.add("prn");
        names.add("aux");
        names.add("nul");
        for (int i = 0; i < 10; i++) {
            names.add("com" + i);
            names.add("lpt" + i);
        }
        WINDOWS_RESERVED_NAMES = NameIndexes.build(names);
    }

    /**
     * Lowercases each kept character and drops separator characters at both ends. Each inner run
     * of separators becomes one space, so two separators between 'a' and 'b' give "a b".
     */
    public static String toSearchKey(String s) {
        // Calling getClass() makes a null argument throw NullPointerException at once.
        s.getClass();
        StringBuilder builder = new StringBuilder();
        int length = s.length();
        int pending = 0;
        for (int index = 0; index < length; index++) {
            char charAt = s.charAt(index);
            if (StringTable.isSeparator(charAt)) {
                // pending is set only after a character has been kept, so leading separators are
                // dropped.
                if (builder.length() > 0) {
                    pending = 1;
                }
            } else {
                // The space is written only when another kept character follows, so trailing
                // separators vanish.
                if (pending != 0) {
                    builder.append(' ');
                    pending = 0;
                }
                builder.append(Character.toLowerCase(charAt));
            }
        }
        return builder.toString();
    }

    public static NameCheckResult validateName(String s) {
        s.getClass();
        // Allows the drop and uncategorized names and skips the width check.
        return checkName(s, true, false);
    }

    /**
     * With allowUncategorized false, the drop and uncategorized names are also RESERVED. With
     * checkWidth true, the display-width limit applies.
     */
    public static NameCheckResult checkName(String name, boolean allowUncategorized, boolean checkWidth) {
        String trimmed = StringUtils.trim(name).toString();
        if (trimmed.length() == 0) {
            return NameCheckResult.EMPTY;
        }
        int length = trimmed.length();
        NameCheckResult tooLong = NameCheckResult.TOO_LONG;
        // Counts UTF-16 chars of the trimmed text: 64 passes, 65 is TOO_LONG.
        if (length > 64) {
            return tooLong;
        }
        int index = 0;
        // Sums display widths: 0 for NUL and combining ranges, 2 for wide ranges, 1 otherwise. For
        // example, ten CJK ideographs give 20 and pass, while eleven give 22 and are TOO_LONG.
        if (checkWidth) {
            int length1 = trimmed.length();
            int i1 = 0;
            int total = 0;
            while (i1 < length1) {
                int charAt = trimmed.charAt(i1);
                int lowIndex;
                // A valid surrogate pair is merged into one code point and consumes two chars. A
                // lone surrogate is measured as its own value.
                if (Character.isHighSurrogate((char) charAt) && (lowIndex = i1 + 1) < length1 && Character.isLowSurrogate(trimmed.charAt(lowIndex))) {
                    // Standard decoding: (high - 0xD800) shifted left 10, plus 0x10000, plus (low
                    // - 0xDC00).
                    charAt = (charAt - 55296 << 10) + 65536 + (trimmed.charAt(lowIndex) - 56320);
                    i1 += 2;
                } else {
                    i1++;
                }
                int width;
                classify:
                {
                    if (charAt != 0) {
                        int ci = 0;
                        while (true) {
                            int[] combining = COMBINING_RANGES;
                            // Both tables are sorted inclusive [start, end] pairs. The scan stops
                            // as soon as the code point is below a start, because no later pair
                            // can contain it.
                            if (ci >= combining.length || charAt < combining[ci]) {
                                int wi = 0;
                                while (true) {
                                    int[] wide = WIDE_RANGES;
                                    if (wi >= wide.length || charAt < wide[wi]) {
                                        width = 1;
                                        break;
                                    }
                                    if (charAt <= wide[wi + 1]) {
                                        width = 2;
                                        break;
                                    }
                                    wi += 2;
                                }
                                break classify;
                            }
                            // Inside a combining range: leave the inner loop and fall through to
                            // width 0.
                            if (charAt <= combining[ci + 1]) {
                                break;
                            }
                            ci += 2;
                        }
                    }
                    width = 0;
                }
                total += width;
            }
            if (total > 20) {
                return tooLong;
            }
        }
        // "." and ".." skip all later checks and are RESERVED.
        boolean isDot = trimmed.equals(".");
        NameCheckResult reserved = NameCheckResult.RESERVED;
        if (!isDot && !trimmed.equals("..")) {
            // ".notes" gives LEADING_DOT, and "notes." gives TRAILING_DOT.
            if (StringUtils.startsWith(trimmed, '.')) {
                return NameCheckResult.LEADING_DOT;
            }
            if (StringUtils.endsWith(trimmed, '.')) {
                return NameCheckResult.TRAILING_DOT;
            }
            int length1 = trimmed.length();
            for (; index < length1; index++) {
                char charAt = trimmed.charAt(index);
                boolean invalid = Util.containsChar(INVALID_FILENAME_CHARS, charAt);
                NameCheckResult invalidChar = NameCheckResult.INVALID_CHAR;
                if (invalid) {
                    return invalidChar;
                }
                // Control characters below U+0020, such as a tab, are also INVALID_CHAR.
                if (charAt < ' ') {
                    return invalidChar;
                }
            }
            // Locale.ROOT keeps lowercasing the same on every device locale; in a Turkish locale,
            // for example, 'I' would not lower to 'i'.
            Locale locale = Locale.ROOT;
            String lower = trimmed.toLowerCase(locale);
            lower.getClass();
            if (SYSTEM_FILE_NAMES.contains(lower)) {
                return reserved;
            }
            String baseLower = StringUtils.substringBefore(trimmed, '.').toLowerCase(locale);
            baseLower.getClass();
            if (WINDOWS_RESERVED_NAMES.map.containsKey(baseLower)) {
                return reserved;
            }
            String searchKey = toSearchKey(trimmed);
            if (RECYCLE_NAMES.contains(searchKey)) {
                return reserved;
            }
            // Recycle names are always reserved. Drop and uncategorized names are reserved only
            // when allowUncategorized is false.
            if (!allowUncategorized && (DROP_NAMES.contains(searchKey) || UNCATEGORIZED_NAMES.contains(searchKey))) {
                return reserved;
            }
            return null;
        }
        return reserved;
    }

    /**
     * Sorted inclusive code point pairs counted as zero width.
     */
    public static final int[] COMBINING_RANGES = {768, 879, 1155, 1161, 1425, 1469, 1471, 1471, 1473, 1474, 1476, 1477, 1479, 1479, 1552, 1562, 1611, 1631, 1648, 1648, 1750, 1756, 1759, 1764, 1767, 1768, 1770, 1773, 1809, 1809, 1840, 1866, 1958, 1968, 2027, 2035, 2304, 2307, 2362, 2364, 2369, 2376, 2381, 2381, 2385, 2391, 2402, 2403, 3633, 3633, 3636, 3642, 3655, 3662, 3761, 3761, 3764, 3769, 3771, 3772, 3784, 3789, 4448, 4607, 6832, 6911, 7616, 7679, 8203, 8207, 8234, 8238, 8288, 8303, 8400, 8432, 11744, 11775, 12330, 12333, 12441, 12442, 65024, 65039, 65056, 65071, 65279, 65279, 917760, 917999};

    /**
     * Sorted inclusive code point pairs counted as width 2. They are consulted only when the code
     * point is in no combining range.
     */
    public static final int[] WIDE_RANGES = {4352, 4447, 9001, 9002, 11904, 11929, 11931, 12019, 12032, 12245, 12272, 12283, 12288, 12350, 12353, 12438, 12441, 12543, 12549, 12591, 12593, 12686, 12688, 12771, 12784, 12830, 12832, 12871, 12880, 19903, 19968, 40959, 40960, 42124, 42128, 42182, 43360, 43388, 44032, 55203, 63744, 64255, 65040, 65049, 65072, 65106, 65108, 65126, 65128, 65131, 65281, 65376, 65504, 65510, 94176, 94180, 94208, 100343, 100352, 101589, 110592, 110930, 110948, 110951, 110960, 111355, 126980, 126980, 127183, 127183, 127374, 127374, 127377, 127386, 127488, 127490, 127504, 127547, 127552, 127560, 127568, 127569, 127584, 127589, 127744, 127776, 127789, 127797, 127799, 127868, 127870, 127891, 127904, 127946, 127951, 127955, 127968, 127984, 127988, 127988, 127992, 128062, 128064, 128064, 128066, 128252, 128255, 128317, 128331, 128334, 128336, 128359, 128378, 128378, 128405, 128406, 128420, 128420, 128507, 128591, 128640, 128709, 128716, 128716, 128720, 128722, 128725, 128727, 128747, 128748, 128756, 128764, 128992, 129003, 129292, 129338, 129340, 129349, 129351, 129400, 129402, 129483, 129485, 129535, 129648, 129652, 129656, 129658, 129664, 129670, 129680, 129704, 129712, 129718, 129728, 129730, 129744, 129750, 131072, 196605, 196608, 262141};
}
